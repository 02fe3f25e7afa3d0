/*
 * Holds size, count, timeout and age limits behind abstract getters, plus a shared DEFAULT built
 * by chaining every default setter on a builder.
 */
package o;

public abstract class LayoutConfig {
    static final LayoutConfig DEFAULT = new DefaultLayoutConfig.ConfigBuilder().withDefaultTimeout().withDefaultMaxEntryBytes().withDefaultBatchSize().withDefaultMaxBytes().withDefaultMaxAge().build();

    public abstract long maxBytes();

    abstract int batchSize();

    public abstract int timeoutMillis();

    abstract long maxAgeMillis();

    public abstract int maxEntryBytes();

    abstract static class Builder {
        abstract Builder withDefaultMaxBytes();

        abstract Builder withDefaultBatchSize();

        abstract Builder withDefaultTimeout();

        abstract LayoutConfig build();

        abstract Builder withDefaultMaxAge();

        abstract Builder withDefaultMaxEntryBytes();
    }

    /**
     * Package-private, so only classes in package o can subclass it.
     */
    LayoutConfig() {
    }
}
