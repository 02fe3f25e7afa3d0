/*
 * A single shared source that completes each subscriber immediately without emitting items. As a
 * scalar supplier its value is null.
 */
package common;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptySource extends ReactiveSource<Object> implements ScalarSupplier<Object> {

    public static final ReactiveSource<Object> INSTANCE = new EmptySource();

    private EmptySource() {
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super Object> s) {
        EmptySubscription.complete(s);
    }

    @Override
    public final Object call() {
        return null;
    }
}
