package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NullContinuation<T> implements Continuation<T, Void> {
    NullContinuation() {
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Void then(Task<T> task) throws Exception {
        return null;
    }
}
