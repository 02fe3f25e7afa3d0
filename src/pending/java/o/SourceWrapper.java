/*
 * Wraps a source so each subscribing observer is reached through its own inner relay. The relay
 * passes itself downstream as the disposable and marks its upstream disposed before forwarding a
 * terminal signal.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Relays the completion and error signals of a source to an observer.
 */
public final class SourceWrapper<T> extends BaseSource<T> {

    private Source source;

    public SourceWrapper(Source source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ObserverImpl<>(observer));
    }

    static final class ObserverImpl<T> implements DisposableObserver, Disposable {

        private Observer<? super T> downstream;
        private Disposable upstream;

        ObserverImpl(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            // Needs onSubscribe to have stored upstream first; the DISPOSED marker then keeps
            // isDisposed returning true.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate refuses a second disposable when one is already set, so the downstream is
            // told of subscription once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onComplete() {
            // Swapping in the marker before forwarding makes isDisposed true during and after the
            // terminal callback.
            this.upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            this.upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

    }

}
