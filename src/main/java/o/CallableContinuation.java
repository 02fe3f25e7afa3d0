package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

final class CallableContinuation<T> implements Continuation<Void, T> {
    private Callable<T> callable;

    CallableContinuation(Callable<T> callable) {
        this.callable = callable;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final T then(Task<Void> task) throws Exception {
        return this.callable.call();
    }
}
