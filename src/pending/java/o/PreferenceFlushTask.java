/*
 * Holds three small task objects. A runnable writes a PreferenceBackedQueue into
 * SharedPreferences, a callable defers CompositionFactory.create until it is called, and an
 * OnCompleteListener completes a queued request. Each one keeps only its constructor arguments and
 * acts in run, call or onComplete.
 */
package o;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public final class PreferenceFlushTask implements Runnable {
    private final PreferenceBackedQueue store;

    public PreferenceFlushTask(PreferenceBackedQueue store) {
        this.store = store;
    }

    // Saves the queued items as one separator-joined string under the queue's key.
    @Override
    public final void run() {
        PreferenceBackedQueue queue = this.store;
        // Locking items keeps other code that locks the same list from changing it during the
        // save.
        synchronized (queue.items) {
            StringBuilder ss = new StringBuilder();
            Iterator it = queue.items.iterator();
            while (it.hasNext()) {
                ss.append(it.next());
                // The separator follows every item, including the last. Example: items a and b
                // with separator ; are stored as a;b;, and an empty queue stores a zero-length
                // string.
                ss.append(queue.separator);
            }
            // commit writes synchronously on the calling thread.
            queue.preferences.edit().putString(queue.key, ss.toString()).commit();
        }
    }

    public static final class ComputeCallable implements Callable {
        private final Context context;
        private final ScheduledExecutorService executor;
        private final GradientParameters gradientParameters;
        private final ProgressTracker.Listener progressListener;
        private final RenderingInfo renderingInfo;
        private final StringCompositor.Config stringCompositor;

        public ComputeCallable(Context context, ScheduledExecutorService executor, RenderingInfo renderingInfo, GradientParameters gradientParameters, StringCompositor.Config stringCompositor, ProgressTracker.Listener progressListener) {
            this.context = context;
            this.executor = executor;
            this.renderingInfo = renderingInfo;
            this.gradientParameters = gradientParameters;
            this.stringCompositor = stringCompositor;
            this.progressListener = progressListener;
        }

        @Override
        public final Object call() throws Exception {
            return CompositionFactory.create(this.context, this.executor, this.renderingInfo, this.gradientParameters, this.stringCompositor, this.progressListener);
        }
    }

    public static final class TaskCompleteListener implements OnCompleteListener {
        private final RequestQueue.Request source;

        public TaskCompleteListener(RequestQueue.Request source) {
            this.source = source;
        }

        @Override
        public final void onComplete(Task task) {
            // This runs for success, failure and cancellation alike. Whatever the task's outcome,
            // the request's completion source is given a null result.
            this.source.completionSource.trySetResult(null);
        }
    }
}
