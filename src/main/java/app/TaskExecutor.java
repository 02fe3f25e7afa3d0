/*
 * Runs tasks on one background thread, one at a time, in the order they are submitted.
 */
package app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the lock screens' background work.
 */
public interface TaskExecutor extends Executor {
    final class Provider {
        private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

        private Provider() {
        }

        public static TaskExecutor get() {
            // Every returned executor feeds the same shared queue.
            return BACKGROUND::execute;
        }
    }
}
