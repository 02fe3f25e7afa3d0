package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * An Observable that emits no items and completes each observer right away.
 * <p>
 * A shared instance is available via the singleton {@link #INSTANCE}.
 */
public final class EmptyObservable extends Observable<Object> implements io.reactivex.internal.fuseable.ScalarCallable<Object>{
    /** A singleton instance of this stateless Observable. */
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
        // no indirect outside instantiation
    }

    @Override
    public final void subscribeActual(io.reactivex.Observer<? super Object> observer) {
         // Gives the observer an empty disposable and completes it at once. onNext is never
         // called.
         EmptyDisposable.complete(observer);
    }

    @Override
    public final Object call() {
        // Returns null because there is no item.
        return null;
    }
}
