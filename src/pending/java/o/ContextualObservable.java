package o;

import io.reactivex.Observable;

/**
 * Observable of U that holds an upstream source of T for subclasses to use.
 */
public abstract class ContextualObservable<T, U> extends Observable<U> {
    public final UpstreamSource<T> source;

    public ContextualObservable(UpstreamSource<T> source) {
        this.source = source;
    }
}
