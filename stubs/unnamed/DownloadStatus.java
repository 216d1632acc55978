/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the state of a download, in android.app.DownloadManager's codes (4 paused, 8 done,
 * 16 failed; 0 unknown).
 */
package unnamed;

public class DownloadStatus {

    public final long id;
    int status;

    public DownloadStatus(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }
}
