package o;

/**
 * The delegate is read on every call; nothing is cached.
 */
public final class DelegatingCheckable implements ValueFunction {
    public final ValueSupplier delegate;

    public DelegatingCheckable(ValueSupplier supplier) {
        this.delegate = supplier;
    }

    // The argument is ignored; the delegate's value is returned
    @Override
    public final Object apply(Object obj) {
        return this.delegate.get();
    }
}
