/*
 * Receives a PointAddress through onData.
 */
package unnamed;

public interface DataCallback {

    void onData(PointAddress pointAddress);

}
