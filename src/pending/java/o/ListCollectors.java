/*
 * Holds public list-position state (bounds, offsets, an index array, counts and a list of
 * entries). Also defines CollectorImpl, an immutable holder of the supplier, accumulator and
 * optional finisher that a StreamCollector exposes.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class ListCollectors {
    public ListEntry current;
    public boolean enabled;
    public int start;
    public int end;
    public int offset;
    public int length;
    public int position;
    /**
     * Stays null until a caller assigns it; count and total start at zero.
     */
    public int[] indices = null;
    public int count = 0;
    public int total = 0;
    public final List<ListEntry> entries = new ArrayList<>();

    public static final class CollectorImpl<T, A, R> implements StreamCollector<T, A, R> {
        private final ValueSupplier<A> supplier;
        private final ValueAccumulator<A, T> accumulator;
        private final ValueFunction<A, R> finisher;

        /**
         * The finisher is left null, so callers of finisher() must handle a null result.
         */
        public CollectorImpl(ValueSupplier<A> supplier, ValueAccumulator<A, T> accumulator) {
            this(supplier, accumulator, null);
        }

        private CollectorImpl(ValueSupplier<A> supplier, ValueAccumulator<A, T> accumulator, ValueFunction<A, R> finisher) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.finisher = finisher;
        }

        @Override
        public final ValueSupplier<A> supplier() {
            return this.supplier;
        }

        @Override
        public final ValueAccumulator<A, T> accumulator() {
            return this.accumulator;
        }

        @Override
        public final ValueFunction<A, R> finisher() {
            return this.finisher;
        }
    }

}
