/*
 * Pairs a primitive int iterator with an optional close action so a sequence can be iterated and
 * then closed, and supplies a shared empty sequence plus index ranges through indices().
 */
package util;

import java.io.Closeable;

public final class IntSequence implements Closeable {
    /**
     * Shared instance with no close state, so closing it does nothing.
     */
    private static final IntSequence EMPTY;
    public final IteratorSupport.IntIterator iterator;
    public final SequenceSupport.CloseState closeState;

    static {
        final IteratorSupport.IntIterator emptyIterator = new IteratorSupport.IntIterator() {
            @Override
            public final boolean hasNext() {
                return false;
            }

            @Override
            public final int nextInt() {
                return 0;
            }
        };
        EMPTY = new IntSequence(emptyIterator);
    }

    private IntSequence(IteratorSupport.IntIterator iterator) {
        this(null, iterator);
    }

    public IntSequence(SequenceSupport.CloseState closeState, IteratorSupport.IntIterator iterator) {
        this.closeState = closeState;
        this.iterator = iterator;
    }

    @Override
    public final void close() {
        SequenceSupport.CloseState state = this.closeState;
        if (state == null || state.onClose == null) {
            return;
        }
        this.closeState.onClose.run();
        this.closeState.onClose = null;
    }

    /** Returns a sequence over 0 .. count - 1, or the empty sequence when count is not positive. */
    public static IntSequence indices(int count) {
        if (count <= 0) {
            return EMPTY;
        }
        int last = count - 1;
        if (last < 0) {
            return EMPTY;
        }
        // A count of 1 uses a one-element array iterator; larger counts get a range iterator from
        // 0 to the last index, 3 for indices(4).
        if (last == 0) {
            final int[] values = {0};
            return new IntSequence(new IntArrayIterator(values));
        }
        return new IntSequence(new IntRangeIterator(0, last));
    }
}
