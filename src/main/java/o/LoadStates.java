/*
 * Models a load's state as one shared Success instance, one shared InProgress instance, or a
 * Failure that carries the thrown error. Success and InProgress have private constructors, so code
 * outside this file cannot create more of them. LoadState's constructor is package-private, so
 * only classes in package o can subclass it.
 */
package o;

/**
 * Success, in-progress and failure states.
 */
public interface LoadStates {
    LoadState.Success SUCCESS = new LoadState.Success();
    LoadState.InProgress IN_PROGRESS = new LoadState.InProgress();

    abstract class LoadState {
        
        public static final class Failure extends LoadState {
            public final Throwable error;

            public Failure(Throwable error) {
                this.error = error;
            }

            @Override
            public final String toString() {
                // A null message prints as "FAILURE (null)"; a null error throws
                // NullPointerException here.
                return String.format("FAILURE (%s)", this.error.getMessage());
            }
        }

        LoadState() {
        }

        public static final class InProgress extends LoadState {
            private InProgress() {
            }

            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends LoadState {
            private Success() {
            }

            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }
    }
}
