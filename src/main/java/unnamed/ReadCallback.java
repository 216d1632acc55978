/*
 * Receives a read's status and its first response byte as unsigned int, or -1.
 */
package unnamed;

public interface ReadCallback {
    void onReadComplete(int statusCode, int responseValue);
}
