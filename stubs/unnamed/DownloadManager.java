/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): downloads of plug-in packages. The packages are on the wallet server, which is not
 * here: a download gets an id but fails, and every listener hears, on the main thread, that its
 * download failed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    static final int STATUS_FAILED = 16;

    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, List<DownloadListener>> listeners = new HashMap<>();
    private long lastId;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** The SDK's download flags do not apply here. */
    public synchronized long download(String name, String url, boolean flagA, boolean flagB,
            boolean silent) {
        LogUtil.error("DownloadManager", "cannot download " + name + ": the wallet server is not available here");
        return ++lastId;
    }

    public void queryStatus(DownloadStatus status) {
        status.status = STATUS_FAILED;
    }

    public synchronized void registerListener(Context context, long id, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        list.add(listener);
        handler.post(() -> report(id, listener));
    }

    public synchronized void unregisterListener(Context context, long id, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** No download is kept, so there is nothing to remove. */
    public void removeDownload(long id) {
    }

    private void report(long id, DownloadListener listener) {
        synchronized (this) {
            List<DownloadListener> list = listeners.get(id);
            if (list == null || !list.contains(listener)) {
                return;
            }
        }
        DownloadStatus status = new DownloadStatus(id);
        queryStatus(status);
        listener.onDownloadStatus(status);
    }

    public interface DownloadListener {
        void onDownloadStatus(DownloadStatus status);
    }
}
