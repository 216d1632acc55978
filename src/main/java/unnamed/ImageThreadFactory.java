/*
 * Thread factory for the image loader's pool. Each thread is named ImageLoader # followed by a
 * counter starting at 1, so the first three are #1, #2 and #3.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ImageThreadFactory implements ThreadFactory {
    final ImageLoader loader;
    private final AtomicInteger threadCount = new AtomicInteger(1);

    ImageThreadFactory(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ImageLoader #" + threadCount.getAndIncrement());
    }
}
