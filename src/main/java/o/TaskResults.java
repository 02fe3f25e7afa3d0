/*
 * Copies a finished task's outcome into a completion source and returns the source's task.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Hands a finished task's outcome to a completion source (LiveStreamRepositoryImpl.TaskContinuation). */
public final class TaskResults {
    private TaskResults() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object write(TaskCompletionSource source, Task<Void> task) {
        if (task.isSuccessful()) {
            // trySetResult returns false rather than throwing if the source is already complete.
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        } else {
            // A failure with no exception counts as a cancellation.
            source.trySetException(new java.util.concurrent.CancellationException("Task was cancelled"));
        }
        return source.getTask();
    }
}
