/*
 * Blocking observer that keeps the latest onNext value. On error it clears that value, records the
 * error and releases waiting threads through countDown.
 */
package o;

public final class BlockingValueObserver<T> extends BlockingObserverBase<T> {
    @Override
    public final void onNext(T value) {
        this.value = value;
    }

    @Override
    public final void onError(Throwable error) {
        this.value = null;
        this.error = error;
        this.countDown();
    }
}
