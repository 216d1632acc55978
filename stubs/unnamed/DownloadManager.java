/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): downloads of plug-in packages.
 */
package unnamed;

public class DownloadManager {

    public interface DownloadListener {
    }
}
