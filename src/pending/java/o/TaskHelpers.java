/*
 * Bundles small adapters that bridge callables, runnables and reference queues to Play services
 * Task completion and ML Kit error reporting, plus an instance factory and two attribute tables.
 * The classes share no state: each keeps what its constructor receives and uses it only when run
 * or called.
 */
package o;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public final class TaskHelpers implements Runnable {
    private final ActionRequests.Request request;

    public TaskHelpers(ActionRequests.Request request) {
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActionRequests.Request request = this.request;
        // The action's return value is discarded, and the source is completed with null only after
        // getAction returns; trySetResult leaves an already completed source unchanged.
        request.action.getAction();
        request.completionSource.trySetResult(null);
    }

    public static final class CallableTask implements Runnable {
        private Callable callable;
        private TaskCompletionSource completionSource;

        public CallableTask(Callable callable, TaskCompletionSource taskCompletionSource) {
            this.callable = callable;
            this.completionSource = taskCompletionSource;
        }

        @Override // java.lang.Runnable
        public final void run() {
            Callable callable = this.callable;
            TaskCompletionSource taskCompletionSource = this.completionSource;
            Object result;
            try {
                // A thrown MlKitException is passed on as is. Any other Exception is wrapped in an
                // MlKitException with a fixed message, so failures always reach the task as
                // MlKitException, and a result is set only on success.
                result = callable.call();
            } catch (MlKitException e) {
                taskCompletionSource.setException(e);
                return;
            } catch (Exception e2) {
                taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e2));
                return;
            }
            taskCompletionSource.setResult(result);
        }
    }

    public static final class QueueDrainer implements Runnable {
        private ReferenceQueue queue;
        private Set references;

        public QueueDrainer(ReferenceQueue referenceQueue, Set set) {
            this.queue = referenceQueue;
            this.references = set;
        }

        @Override // java.lang.Runnable
        public final void run() {
            ReferenceQueue referenceQueue = this.queue;
            Set set = this.references;
            // While the set is non-empty, this blocks on remove() for the next queued reference
            // and calls clean on it; an interrupt is swallowed and the loop simply waits again.
            while (!set.isEmpty()) {
                try {
                    ((CleanableReference) referenceQueue.remove()).clean();
                } catch (InterruptedException unused) {
                }
            }
        }
    }

    public static final class RunnableWrapper implements Runnable {
        private Runnable runnable;

        public RunnableWrapper(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override // java.lang.Runnable
        public final void run() {
            RunnableDispatcher.dispatch(this.runnable);
        }
    }

    public static final class CancelOnComplete implements OnCompleteListener {
        private final ScheduledFuture future;

        public CancelOnComplete(ScheduledFuture scheduledFuture) {
            this.future = scheduledFuture;
        }

        @Override // com.google.android.gms.tasks.OnCompleteListener
        public final void onComplete(Task task) {
            // Runs on any completion, whether success, failure or cancellation; false lets an
            // already running scheduled job finish instead of interrupting it.
            this.future.cancel(false);
        }
    }

    public static final class ObjectFactory implements InstanceFactory {
        private String name;
        private InstanceCreators.Provider provider;

        public ObjectFactory(String str, InstanceCreators.Provider provider) {
            this.name = str;
            this.provider = provider;
        }

        @Override // o.InstanceFactory
        public final Object create(InstanceContainer container) {
            // Creation is handed to InstanceCreators.create with the stored name and provider and
            // the given container.
            return InstanceCreators.create(this.name, this.provider, container);
        }
    }

    public static final class Constants {
        /**
         * PRIMARY_ATTRS has nine entries and SECONDARY_ATTRS fifteen; the INDEX constants 0 to 8
         * cover each position of PRIMARY_ATTRS.
         */
        public static final int[] PRIMARY_ATTRS = {16842948, 16842964, 2130968744, 2130969016, 2130969413, 2130969805, 2130969912, 2130969946, 2130969947};
        public static final int[] SECONDARY_ATTRS = {16842901, 16842904, 16842964, 2130968792, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969266, 2130969866, 2130969867, 2130970084, 2130970095};
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final int INDEX_8 = 8;
    }
}
