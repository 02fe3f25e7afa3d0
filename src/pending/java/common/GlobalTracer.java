/*
 * Process-wide Tracer singleton that forwards every call to a static delegate, which starts as
 * DefaultTracer.INSTANCE. Callers reach it through getInstance, and the static fields are
 * volatile, so each thread reads their latest written value.
 */
package common;

public final class GlobalTracer implements Tracer {
    private static final GlobalTracer INSTANCE = new GlobalTracer();
    // Every call is forwarded to this tracer
    private static volatile Tracer delegate = DefaultTracer.INSTANCE;
    /**
     * Starts false and is only reported by isEnabled; the forwarding methods never check it.
     */
    private static volatile boolean enabled = false;

    /**
     * Private so INSTANCE stays the only instance.
     */
    private GlobalTracer() {
    }

    @Override
    public final SpanBuilder buildSpan(String str) {
        return delegate.buildSpan(str);
    }

    @Override
    public final <C> void inject(SpanContext spanContext, CarrierFormat<C> format, C carrier) {
        delegate.inject(spanContext, format, carrier);
    }

    @Override
    public final <C> SpanContext extract(CarrierFormat<C> format, C carrier) {
        return delegate.extract(format, carrier);
    }

    @Override
    public final ScopeManager scopeManager() {
        return delegate.scopeManager();
    }

    /**
     * Closes the shared delegate itself.
     */
    @Override
    public final void close() {
        delegate.close();
    }

    public static Tracer getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String toString() {
        // Produces "GlobalTracer{" plus the delegate's toString plus "}".
        return new StringBuilder("GlobalTracer").append('{').append(delegate).append('}').toString();
    }
}
