/*
 * Holds final settings copied from a Builder, putting a default in place of any null executor,
 * scheduler, logger provider or tracer. Defaults are created for each Configuration, so every
 * instance built without executors owns two new thread pools. Provider lets other code expose a
 * Configuration.
 */
package o;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class Configuration {
    public final Executor executor;

    public final Executor backgroundExecutor;

    /**
     * True only when the background pool was created in the constructor rather than supplied by
     * the builder.
     */
    private final boolean isDefaultExecutor;

    public final TaskRunScheduler runnableScheduler;

    public final LogProvider loggerProvider;

    public final TraceHandler tracer;

    public final int minimumLoggingLevel;

    /**
     * Always set to 0 by the constructor; the builder has no field for it.
     */
    public final int jobIdOffset;
    public final int maxSchedulerLimit;
    public final int maxJobSchedulerId;
    public final WorkerSupport.Factory workerFactory;

    public final String processName;

    public Configuration(Builder builder) {
        // The default pool size is the CPU count minus one, clamped to 2..4: 8 cores give min(7,
        // 4) = 4 threads, and 2 cores give max(2, 1) = 2.
        if (builder.executor == null)
            this.executor = Executors.newFixedThreadPool(
                    Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                    createDefaultThreadFactory(false));
        else this.executor = builder.executor;

        if (builder.backgroundExecutor == null) {
            this.isDefaultExecutor = true;
            this.backgroundExecutor = Executors.newFixedThreadPool(
                    Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                    createDefaultThreadFactory(true));
        } else {
            this.isDefaultExecutor = false;
            this.backgroundExecutor = builder.backgroundExecutor;
        }

        if (builder.runnableScheduler == null)
            this.runnableScheduler = TaskRunScheduler.getDefault();
        else this.runnableScheduler = builder.runnableScheduler;

        if (builder.loggerProvider == null)
            this.loggerProvider = new EmptyNodeSource();
        else this.loggerProvider = builder.loggerProvider;

        if (builder.tracer == null)
            this.tracer = new DefaultTraceHandler();
        else this.tracer = builder.tracer;

        this.minimumLoggingLevel = builder.minimumLoggingLevel;
        this.jobIdOffset = 0;
        this.maxSchedulerLimit = builder.maxSchedulerLimit;
        this.maxJobSchedulerId = builder.maxJobSchedulerId;
        this.workerFactory = builder.workerFactory;
        this.processName = builder.processName;
    }

    /**
     * Each factory keeps its own counter starting at 1, so thread names run prefix1, prefix2 and
     * so on; the flag only chooses the prefix.
     */
    private ThreadFactory createDefaultThreadFactory(final boolean countersEnabled) {
        return new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                String prefix = countersEnabled ? "WM.task-" : "androidx.work-";
                return new Thread(runnable, prefix + threadCount.incrementAndGet());
            }
        };
    }


    public interface Provider {

        Configuration getConfiguration();
    }

    /**
     * The constructor reads these package-private fields directly; unset values keep these
     * defaults: logging at Log.INFO, no scheduler limit and a maximum job scheduler id of 20.
     */
    public static final class Builder {
        WorkerSupport.Factory workerFactory;
        Executor executor;
        Executor backgroundExecutor;
        TaskRunScheduler runnableScheduler;
        LogProvider loggerProvider;
        TraceHandler tracer;
        int minimumLoggingLevel = Log.INFO;
        int maxSchedulerLimit = Integer.MAX_VALUE;
        int maxJobSchedulerId = 20;
        String processName;
    }
}
