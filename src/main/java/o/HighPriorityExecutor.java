/*
 * Hands every submitted task to one process-wide worker thread that runs at Java's maximum thread
 * priority. The single instance is created on first use through double-checked locking in
 * getInstance.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class HighPriorityExecutor implements Executor {
    /**
     * Volatile so that a thread which sees a non-null value on the unlocked fast path also sees a
     * fully constructed executor.
     */
    private static volatile Executor instance;
    /**
     * A single thread runs tasks one at a time, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setPriority(10);
            thread.setName("CameraX-camerax_high_priority");
            return thread;
        }
    });

    HighPriorityExecutor() {
    }

    public static Executor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (HighPriorityExecutor.class) {
            // Checked again under the lock so that two racing first callers cannot each create an
            // executor with its own thread.
            if (instance == null) {
                instance = new HighPriorityExecutor();
            }
        }
        return instance;
    }

    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
