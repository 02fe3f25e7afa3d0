/*
 * Sits between an upstream source and a downstream observer, running a consumer when the upstream
 * handle arrives and an action on disposal, while passing events through. The upstream field
 * doubles as the terminal flag: once it holds DISPOSED, later errors go to the undeliverable-error
 * reporter, later completions are dropped, and dispose does nothing more. Downstream receives this
 * wrapper rather than the upstream handle, so its dispose calls run the dispose action first.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class DoOnLifecycleObserver<T> implements EventObserver<T>, DisposableHandle {
    private final EventObserver<? super T> downstream;
    private final ValueConsumer<? super DisposableHandle> onSubscribeConsumer;
    private final ThrowingAction onDisposeAction;
    private DisposableHandle upstream;

    public DoOnLifecycleObserver(EventObserver<? super T> downstream, ValueConsumer<? super DisposableHandle> onSubscribeConsumer, ThrowingAction onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = onDisposeAction;
    }

    @Override // o.EventObserver
    public final void onSubscribe(DisposableHandle disposable) {
        try {
            this.onSubscribeConsumer.accept(disposable);
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(th, this.downstream);
            return;
        }
        // validate returns false and disposes the new handle when one is already stored, so a
        // repeated onSubscribe never reaches downstream.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // o.EventObserver
    public final void onNext(T t) {
        // Items pass through without checking the terminal state.
        this.downstream.onNext(t);
    }

    @Override // o.EventObserver
    public final void onError(Throwable th) {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(th);
            return;
        }
        UndeliverableErrors.report(th);
    }

    @Override // o.EventObserver
    public final void onComplete() {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }
    }

    @Override // o.DisposableHandle
    public final void dispose() {
        DisposableHandle current = this.upstream;
        if (current != DisposableHelper.DISPOSED) {
            // Marked before the action runs, so a re-entrant dispose from inside it does nothing;
            // action failures are reported, not thrown, and the upstream handle is still disposed.
            this.upstream = DisposableHelper.DISPOSED;
            try {
                this.onDisposeAction.run();
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                UndeliverableErrors.report(th);
            }
            current.dispose();
        }
    }

    @Override // o.DisposableHandle
    public final boolean isDisposed() {
        // After termination this reads the DISPOSED marker rather than the original handle.
        return this.upstream.isDisposed();
    }
}
