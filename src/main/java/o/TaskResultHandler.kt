package o

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException

/** Completes a completion source with a finished task's result or failure. */
object TaskResultHandler {
    @JvmStatic
    fun handle(source: TaskCompletionSource<Any?>, task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            source.trySetException(task.exception ?: CancellationException("Task was cancelled"))
        }
        return null
    }
}
