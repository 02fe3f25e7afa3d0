/*
 * Builds single-thread executors whose threads are named from a prefix and which a JVM shutdown
 * hook stops. The class is also a singleton Mapper that reads one long from a Cursor.
 */
package o;

import android.database.Cursor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import o.Mapping.Mapper;

public final class BackgroundExecutors implements Mapper {

    public static final BackgroundExecutors INSTANCE = new BackgroundExecutors();

    private BackgroundExecutors() {
    }

    /**
     * Advances the cursor one row and returns that row's first column as a Long, or 0L when no row
     * remains.
     */
    @Override
    public final Object map(final Object obj) {
        Cursor it = (Cursor) obj;
        if (it.moveToNext()) {
            return it.getLong(0);
        }
        return 0L;
    }

    public static ExecutorService create(String name) {
        // The counter starts at 1, so the first thread's name ends in "1".
        AtomicLong atomicLong = new AtomicLong(1L);
        NamedThreadFactory factory = new NamedThreadFactory(name, atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        BlockingQueue workQueue = new LinkedBlockingQueue();
        // One thread and an unbounded queue run tasks one at a time in submission order;
        // DiscardPolicy silently drops tasks rejected after shutdown.
        ThreadPoolExecutor rawExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                workQueue, factory, discardPolicy);
        // The wrapper hides the pool's setters, so callers cannot resize it.
        ExecutorService executorService = Executors.unconfigurableExecutorService(rawExecutor);

        registerShutdownHook(name, executorService);
        return executorService;
    }

    public static void registerShutdownHook(String name, ExecutorService executorService) {
        TimeUnit unit = TimeUnit.SECONDS;
        Runtime runtime = Runtime.getRuntime();
        // Queued work gets two seconds to finish before the executor is forced down.
        ExecutorShutdownTask task = new ExecutorShutdownTask(name, executorService, 2L, unit);
        runtime.addShutdownHook(new Thread(task, "Crashlytics Shutdown Hook for " + name));
    }
}
