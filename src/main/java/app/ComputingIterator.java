/*
 * Turns a subclass's computeNext, which fills nextValue and hasValue, into a read-only Iterator
 * that works one element ahead.
 */
package app;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ComputingIterator<T> implements Iterator<T> {
    /**
     * False until the first hasNext; after that, next computes each following element eagerly.
     */
    private boolean computed;
    public T nextValue;
    public boolean hasValue;

    public ComputingIterator() {}

    // Sets nextValue and hasValue for the following element.
    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
        if (!this.computed) {
            this.computeNext();
            this.computed = true;
        }

        return this.hasValue;
    }

    @Override
    public T next() {
        if (!this.computed) this.hasNext();

        if (!this.hasValue) throw new NoSuchElementException();
        else {
            T uncheckedNext = this.nextValue;
            // Computes the successor before returning, so hasValue describes the element after the
            // one handed out.
            this.computeNext();
            if (!this.hasValue) this.nextValue = null;
            return uncheckedNext;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
