/*
 * Reduces an ObservableSource to a single value. Each subscriber gets a fresh seed from the
 * supplier. ReduceSeedObserver then folds every item into that seed with the accumulator and
 * delivers the result to the SingleObserver.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class SeededScanObservable<T, R> extends Single<R> {

    private ObservableSource<T> source;
    private Callable<R> seedSupplier;
    private BiFunction<R, ? super T, R> accumulator;

    public SeededScanObservable(ObservableSource<T> source, Callable<R> callable, BiFunction<R, ? super T, R> accumulator) {
        this.source = source;
        this.seedSupplier = callable;
        this.accumulator = accumulator;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        R seed;
        try {
            // A null seed becomes a NullPointerException and is reported through the same error
            // path as a supplier that throws.
            seed = ObjectHelper.requireNonNull(this.seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // Fatal errors are rethrown by throwIfFatal; any other error reaches the observer
            // through an empty disposable, and the source is not subscribed.
            EmptyDisposable.error(th, observer);
            return;
        }
        this.source.subscribe(new ObservableReduceSeedSingle.ReduceSeedObserver<>(observer, this.accumulator, seed));
    }
}
