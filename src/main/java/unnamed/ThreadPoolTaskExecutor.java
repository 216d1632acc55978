/*
 * Singleton Executor backed by one ThreadPoolExecutor with three core threads, a maximum of five,
 * a ten-second keep-alive and an unbounded queue. The holder class creates the instance on the
 * first getInstance call. execute rejects a null task before handing work to the pool.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolTaskExecutor implements TaskExecutor {

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue;
    private final ThreadFactory threadFactory;
    private final ThreadPoolExecutor executor;

    private ThreadPoolTaskExecutor() {
        workQueue = new LinkedBlockingQueue<>();
        threadFactory = new NamedThreadFactory();
        // With an unbounded LinkedBlockingQueue the pool stays at its three core threads.
        // ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task.
        executor = new ThreadPoolExecutor(3, 5, 10, keepAliveUnit, workQueue, threadFactory);
    }

    public static ThreadPoolTaskExecutor getInstance() {
        return ExecutorHolder.instance;
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        executor.execute(runnable);
    }

    static class NamedThreadFactory implements ThreadFactory {
        private int threadCount = 0;

        private NamedThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named android_0, android_1 and so on, in creation order.
            return new Thread(r, "android_" + (threadCount++));
        }
    }

    static class ExecutorHolder {
        private static ThreadPoolTaskExecutor instance = new ThreadPoolTaskExecutor();
    }
}
