/*
 * Append-only list stored as a chain of five-slot arrays: four slots hold values and the fifth
 * links to the next chunk. size counts only the values in the tail chunk. Both traversals walk
 * from head and stop a chunk at its first null slot. anyMatch stops at the first value that
 * matches, and acceptAny reports whether any value was terminal.
 */
package common;

import io.reactivex.internal.util.NotificationLite;

public final class ChunkedArrayList<T> {
    public final int blockSize;
    public final Object[] head;
    private int size;
    private Object[] tail;

    public interface SafePredicate<T> extends ValuePredicate<T> {
        @Override
        boolean test(T value);
    }

    public ChunkedArrayList() {
        this.blockSize = 4;
        this.head = new Object[5];
        this.tail = this.head;
    }

    public final void add(T value) {
        int i = this.size;
        // On the fifth add, size is 4: a new chunk is linked into tail[4], the value goes to index
        // 0 and size becomes 1.
        if (i == 4) {
            // The last slot of a full chunk links to the next chunk.
            Object[] chunk = new Object[5];
            this.tail[4] = chunk;
            this.tail = chunk;
            i = 0;
        }
        this.tail[i] = value;
        this.size = i + 1;
    }

    public final void anyMatch(SafePredicate<? super T> predicate) {
        for (Object[] chunk = this.head; chunk != null; chunk = (Object[]) chunk[4]) {
            for (int i = 0; i < 4; i++) {
                Object value = chunk[i];
                // Unused slots in the tail chunk are null, so the first null marks the end of the
                // stored values.
                if (value == null) {
                    break;
                } else if (predicate.test((T) value)) {
                    return;
                }
            }
        }
    }

    public final <U> boolean acceptAny(EventSubscriber<? super U> subscriber) {
        for (Object[] chunk = this.head; chunk != null; chunk = (Object[]) chunk[4]) {
            for (int i = 0; i < 4; i++) {
                Object value = chunk[i];
                if (value == null) {
                    break;
                }
                // NotificationLite.write returns true for a completion or error notification,
                // which ends the walk and the method reports true.
                if (NotificationLite.write(value, subscriber)) {
                    return true;
                }
            }
        }
        return false;
    }
}
