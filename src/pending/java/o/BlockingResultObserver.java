/*
 * Blocks a caller until a single-value, completion or optional-value source signals, using a latch
 * of count one that onSuccess, onError or onComplete releases. blockingGet waits, then rethrows a
 * stored error through ExceptionHelper.wrapOrThrow or returns the value, which stays null after
 * onComplete.
 */
package o;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingResultObserver<T> extends CountDownLatch implements SingleValueObserver<T>, CompletionObserver, OptionalValueObserver<T> {

    private T value;

    private Throwable error;

    private volatile boolean cancelled;

    private DisposableHandle disposable;

    public BlockingResultObserver() {
        super(1);
    }

    @Override
    public final void onSubscribe(DisposableHandle d) {
        disposable = d;
        // If blockingGet was interrupted before the subscription arrived, cancelled is already set
        // and the late handle is disposed at once.
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onSuccess(T value) {
        this.value = value;
        countDown();
    }

    @Override
    public final void onError(Throwable e) {
        error = e;
        countDown();
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                BlockingGuard.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // On interrupt the upstream is disposed and the interruption rethrown; a handle
                // not yet set is disposed later by onSubscribe.
                cancelled = true;
                DisposableHandle d = disposable;
                if (d != null) {
                    d.dispose();
                }
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }
}
