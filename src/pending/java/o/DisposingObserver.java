/*
 * Bridges a completion-only source to a Subscriber: completion and errors pass straight through,
 * and on subscribe it hands itself over as the Subscription. onFinished disposes the stored
 * upstream, so onSubscribe must have run first; request does nothing.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

final public class DisposingObserver<T> implements CompletableObserver, Subscription
{

    private Subscriber<? super T> downstream;

    private Disposable upstream;

    public DisposingObserver(Subscriber<? super T> actual) {
        this.downstream = actual;
    }


    @Override
    public void onComplete()
    {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }


    @Override
    public void onSubscribe(Disposable d) {
        // A second onSubscribe fails validate, so downstream is subscribed only once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onFinished() {
        this.upstream.dispose();
    }


    @Override
    public void request(long v) {
    }

}
