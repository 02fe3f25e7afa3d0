package o;

import io.reactivex.internal.subscriptions.ScalarSubscription;

/**
 * A Flowable that emits one fixed value to each subscriber and then completes; call() also exposes
 * that value directly through ScalarCallable.
 */
public final class ScalarFlowable<T> extends io.reactivex.Flowable<T> implements io.reactivex.internal.fuseable.ScalarCallable<T> {
    private final T value;

    public ScalarFlowable(T item) {
        this.value = item;
    }

    @Override
    public final void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {

        // ScalarSubscription emits the value only once the subscriber requests items.
        s.onSubscribe(new ScalarSubscription<T>(s, value));
    }

    @Override
    public final T call() {
        return value;
    }
}
