/*
 * A Single that reduces every item of an ObservableSource into one result. Each subscription calls
 * seedSupplier for its own starting value and subscribes the source with a ReduceSeedObserver that
 * holds that seed and the reducer.
 */
package app;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ObservableReduceWithSingle<T, R> extends Single<R> {
    private ObservableSource<T> source;
    private Callable<R> seedSupplier;
    private BiFunction<R, ? super T, R> reducer;

    public ObservableReduceWithSingle(ObservableSource<T> observableSource, Callable<R> callable, BiFunction<R, ? super T, R> accumulator) {
        this.source = observableSource;
        this.seedSupplier = callable;
        this.reducer = accumulator;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        R seed;
        try {
            // If the supplier throws or returns null, fatal errors are rethrown, any other error
            // reaches the observer through EmptyDisposable.error, and the source is never
            // subscribed.
            seed = ObjectHelper.requireNonNull(this.seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable th) {
            Helpers.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        this.source.subscribe(new ObservableReduceSeedSingle.ReduceSeedObserver<>(observer, this.reducer, seed));
    }
}
