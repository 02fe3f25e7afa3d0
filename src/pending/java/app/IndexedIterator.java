/*
 * Read-only list iterator over indices 0 to size that fetches each element through the subclass's
 * get and moves a cursor sitting between elements.
 */
package app;

import java.util.NoSuchElementException;

public abstract class IndexedIterator<E> extends ReadOnlyListIterator<E> {
    private final int size;
    private int cursor;

    protected abstract E get(int position);

    public IndexedIterator(int initialCapacity, int startIndex) {
        // startIndex may equal the size, which starts the cursor at the end; with size 3 and start
        // 3, hasNext is false and previous returns get(2).
        if (startIndex >= 0 && startIndex <= initialCapacity) {
            this.size = initialCapacity;
            this.cursor = startIndex;
        } else {
            throw new IndexOutOfBoundsException(((IndexChecks.Messages) null).positionIndexMessage(startIndex, initialCapacity, "index"));
        }
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final E next() {
        if (this.hasNext()) {
            // Post-increment returns the element at the cursor and leaves the cursor after it;
            // previous pre-decrements to step back over the same element.
            return this.get(this.cursor++);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final E previous() {
        if (this.hasPrevious()) {
            return this.get(--this.cursor);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return this.cursor - 1;
    }
}
