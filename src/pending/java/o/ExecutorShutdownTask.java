/*
 * Shutdown-hook work that stops an executor gracefully and waits a bounded time, forcing it down
 * if the wait runs out or is interrupted.
 */
package o;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

final class ExecutorShutdownTask extends Task {

    private String name;
    private ExecutorService executor;
    private long timeout;
    private TimeUnit unit;

    ExecutorShutdownTask(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public final void execute() {
        try {
            Diagnostics.flush();
            executor.shutdown();
            // shutdown() lets queued tasks finish; if they are not done within the timeout,
            // shutdownNow() interrupts running tasks and drops queued ones.
            if (!executor.awaitTermination(timeout, unit)) {
                Diagnostics.flush();
                executor.shutdownNow();
            }

        } catch (InterruptedException e) {
            Diagnostics.flush();
            executor.shutdownNow();
        }
    }
}
