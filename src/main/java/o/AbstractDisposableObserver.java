/*
 * Lets an observer hold one upstream subscription plus extra disposables and tear them down
 * together: onSubscribe stores the upstream at most once and only then runs onStart, while add
 * collects resources that dispose releases along with the upstream.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableObserver implements io.reactivex.Observer, io.reactivex.disposables.Disposable {

    private final AtomicReference<io.reactivex.disposables.Disposable> upstream = new AtomicReference<io.reactivex.disposables.Disposable>();
    private final io.reactivex.internal.disposables.ListCompositeDisposable resources = new io.reactivex.internal.disposables.ListCompositeDisposable();
    public final void add(io.reactivex.disposables.Disposable resource) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }
    public final void onSubscribe(io.reactivex.disposables.Disposable s) {
        if (io.reactivex.internal.util.EndConsumerHelper.setOnce(upstream, s, getClass())) {
            onStart();
        }
    }
    protected void onStart() {
    }

    public final void dispose() {
        // The helper returns true only for the call that actually disposes upstream, so the
        // resources are released once even if dispose is called again.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }
}
