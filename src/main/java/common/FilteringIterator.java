/*
 * Yields, in source order, only the items the predicate accepts, found lazily: hasNext pulls from
 * the source until one match is buffered, and next hands it over.
 */
package common;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The items of an iterator that the predicate accepts, in order. */
public final class FilteringIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final o.ItemPredicate<? super T> predicate;
    private boolean hasNext;
    private T next;

    public FilteringIterator(Iterator<? extends T> source, o.ItemPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        // At most one match is buffered; calling hasNext again before next pulls nothing more from
        // the source.
        while (!hasNext && source.hasNext()) {
            T item = source.next();
            if (predicate.test(item)) {
                next = item;
                hasNext = true;
            }
        }
        return hasNext;
    }

    @Override
    public T next() {
        if (!hasNext()) throw new NoSuchElementException();
        hasNext = false;
        return next;
    }
}
