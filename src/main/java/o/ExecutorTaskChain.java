package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ExecutorTaskChain implements Runnable {
    final ThreadLocal<Boolean> isExecutorThread = new ThreadLocal<>();
    private final Object lock = new Object();
    final Executor executor;
    private Task<Void> lastTask = Tasks.forResult(null);

    public ExecutorTaskChain(Executor executor) {
        this.executor = executor;
        executor.execute(this);
    }

    public final <T> Task<T> call(Callable<T> callable) {
        Task<T> continueWith;
        synchronized (this.lock) {
            continueWith = this.lastTask.continueWith(this.executor, new CallableContinuation<>(callable));
            this.lastTask = continueWith.continueWith(this.executor, new NullContinuation<>());
        }
        return continueWith;
    }

    public final <T> Task<T> callTask(Callable<Task<T>> callable) {
        Task<T> continueWithTask;
        synchronized (this.lock) {
            continueWithTask = this.lastTask.continueWithTask(this.executor, new CallableContinuation<>(callable));
            this.lastTask = continueWithTask.continueWith(this.executor, new NullContinuation<>());
        }
        return continueWithTask;
    }

    @Override
    public final void run() {
        this.isExecutorThread.set(Boolean.TRUE);
    }
}
