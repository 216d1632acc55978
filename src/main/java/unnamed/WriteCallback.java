/*
 * Receives a write's status and its first response byte as unsigned int, or -1.
 */
package unnamed;

public interface WriteCallback {
    void onWriteComplete(int statusCode, int responseValue);
}
