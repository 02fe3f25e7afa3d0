/*
 * Computes a value from the supplied provider on the first get and caches it, so later gets return
 * the same object without calling the provider again.
 */
package o;

public final class LazyValue<T> implements ValueProvider<T> {
    /**
     * A private sentinel rather than null, so a provider that returns null is cached too.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = UNINITIALIZED;

    private volatile ValueProvider<T> initializer;

    public LazyValue(ValueProvider<T> supplier) {
        this.initializer = supplier;
    }

    @Override
    public final T get() {
        Object value = this.value;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = this.value;
                if (value == UNINITIALIZED) {
                    // If the provider throws, value stays UNINITIALIZED and the next get calls the
                    // provider again.
                    value = this.initializer.get();
                    this.value = value;
                    // Dropped once value is set, because the initializer is never read again.
                    this.initializer = null;
                }
            }
        }
        //noinspection unchecked : Type is always T
        return (T) value;
    }
}
