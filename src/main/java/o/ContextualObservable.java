/*
 * Observable base that keeps its upstream ObservableSource in a final field for subclasses to use.
 */
package o;

import io.reactivex.Observable;

public abstract class ContextualObservable<T, U> extends Observable<U> {
    public final io.reactivex.ObservableSource<T> source;

    public ContextualObservable(io.reactivex.ObservableSource<T> source) {
        this.source = source;
    }
}
