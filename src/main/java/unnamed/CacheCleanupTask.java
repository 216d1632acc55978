/*
 * Runnable that ImageMemoryCache.scheduleCleanup posts so that trimCache runs on the cleanup
 * thread.
 */
package unnamed;

final class CacheCleanupTask implements Runnable {

    @Override
    public void run() {
        ImageMemoryCache.trimCache();
    }
}
