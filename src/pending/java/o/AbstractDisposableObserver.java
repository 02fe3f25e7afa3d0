package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableObserver implements StreamObserver, DisposableResource {

    private final AtomicReference<DisposableResource> upstream = new AtomicReference<DisposableResource>();
    private final ResourceList resources = new ResourceList();
    /**
     * A null resource is rejected.
     */
    public final void add(DisposableResource resource) {
        Preconditions.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }
    public final void onSubscribe(DisposableResource s) {
        // onStart runs only when setOnce accepts this upstream.
        if (ObserverHelper.setOnce(upstream, s, getClass())) {
            onStart();
        }
    }
    protected void onStart() {
    }

    public final void dispose() {
        // Child resources are disposed only when this call disposed the upstream, so a repeated
        // dispose does nothing more.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }
}
