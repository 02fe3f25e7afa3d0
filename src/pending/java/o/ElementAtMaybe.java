/*
 * Counts items from an ObservableSource in ElementAtObserver and ends the Maybe at the first item
 * whose zero-based position equals the index, disposing the source there. The done flag makes that
 * terminal signal the only one downstream gets; later items and completion are dropped and later
 * errors go to RxJavaPlugins.onError.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

// Emits the item at the given index of the source, or completes empty if there is none.
public final class ElementAtMaybe<T> extends Maybe<T> implements FuseToObservable<T> {
    private ObservableSource<T> source;
    private long index;

    public ElementAtMaybe(ObservableSource<T> source, long i) {
        this.source = source;
        this.index = i;
    }

    @Override public void subscribeActual(MaybeObserver<? super T> t) {
        this.source.subscribe(new ElementAtObserver<>(t, index));
    }

    /**
     * Offers the same request as an Observable, passing no default item and false to
     * ObservableElementAt.
     */
    @Override
    public io.reactivex.Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ObservableElementAt<>(source, index, null, false));
    }

    static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        private MaybeObserver<? super T> downstream;

        private Disposable upstream;

        private long count;
        private boolean done;
        private long index;

        ElementAtObserver(MaybeObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Rejects a second subscription, so downstream.onSubscribe runs once with this
            // observer as its handle.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Index 2 with items a, b, c: count moves 0 to 1 to 2, and c is emitted. A negative
            // index never matches, so completion ends it empty.
            if (c == index) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }
}
