/*
 * Two-level bitmap cache shared by all instances through static fields. An access-ordered map
 * holds up to 15 bitmaps strongly, and a concurrent map holds soft references to bitmaps pushed
 * out of it. getBitmap checks the strong map first, then the soft map, and promotes a still-live
 * soft hit back to the strong map. Each scheduleCleanup restarts a 10-second timer on a background
 * thread, after which trimCache demotes every strong entry to a soft reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ImageMemoryCache {
    private static HashMap lruCache = new SoftLruMap(7, 0.75F, true);
    static ConcurrentHashMap softCache = new ConcurrentHashMap(7);
    private static Handler cleanupHandler;
    private static HandlerThread cleanupThread;
    private static Runnable cleanupTask = new CacheCleanupTask();

    public ImageMemoryCache() {

    }

    // Moves all strongly held bitmaps to soft references and drops references already cleared.
    static void trimCache() {
        synchronized (lruCache) {
            for (Map.Entry entry : (Set<Map.Entry>) lruCache.entrySet()) {
                softCache.put(entry.getKey(), new SoftReference(entry.getValue()));
            }

            lruCache.clear();
        }

        // Cleared keys are collected first and removed only after the scan finishes.
        LinkedList clearedKeys = new LinkedList();
        for (Map.Entry entry : (Set<Map.Entry>) softCache.entrySet()) {
            if (((SoftReference) entry.getValue()).get() == null) {
                clearedKeys.add(entry.getKey());
            }
        }

        for (String key : (LinkedList<String>) clearedKeys) {
            softCache.remove(key);
        }
    }

    Bitmap getBitmap(String key) {
        Bitmap bitmap;
        synchronized (lruCache) {
            bitmap = (Bitmap) lruCache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }

        SoftReference reference = (SoftReference) softCache.get(key);
        if (reference != null) {
            bitmap = (Bitmap) reference.get();
            if (bitmap != null) {
                // Promotion may push the eldest strong entry into the soft map via
                // SoftLruMap.removeEldestEntry.
                this.putBitmap(key, bitmap);
                return bitmap;
            }

            softCache.remove(key);
        }

        return null;
    }

    void scheduleCleanup() {
        if (cleanupHandler == null) {
            // Creating a holder triggers its static initializer once, which starts the
            // HandlerThread and builds cleanupHandler.
            new ImageMemoryCache.CleanupHolder();
        }

        if (cleanupHandler != null) {
            // Removing the pending task first means cleanup runs 10 seconds after the most recent
            // schedule, not after the first.
            cleanupHandler.removeCallbacks(cleanupTask);
            cleanupHandler.postDelayed(cleanupTask, 10000L);
        }

    }

    void putBitmap(String key, Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (lruCache) {
                lruCache.put(key, bitmap);
            }
        }
    }

    static class CleanupHolder {
        static {
            cleanupThread = new HandlerThread("sb_imagecache_loop", Process.THREAD_PRIORITY_BACKGROUND);
            cleanupThread.start();
            cleanupHandler = new Handler(cleanupThread.getLooper());
        }

        private CleanupHolder() {
        }
    }
}
