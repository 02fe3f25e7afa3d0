/*
 * Receives items, errors and completion from inner queued observers, each passing itself, plus a
 * bare subscribe notice.
 */
package o;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerObserverCallbacks<T>
{
    void onNext(final InnerQueuedObserver<T> p0, final T p1);
    
    void onError(final InnerQueuedObserver<T> p0, final Throwable p1);
    
    void onComplete(final InnerQueuedObserver<T> p0);
    
    void onSubscribe();
}
