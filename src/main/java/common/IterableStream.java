package common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A lazy stream over an iterator: callers chain it by building a new stream on the same params
 * with a FilteringIterator or MappingIterator over this one's iterator, and end it with toList.
 */
public final class IterableStream<T> {
    /** Handed on unchanged from stream to stream. */
    public final Object params;
    public final Iterator<? extends T> iterator;

    public IterableStream(Object params, Iterator<? extends T> iterator) {
        this.params = params;
        this.iterator = iterator;
    }

    public static <T> IterableStream<T> of(Iterable<? extends T> items) {
        return new IterableStream<>(null, items.iterator());
    }

    public List<T> toList() {
        List<T> list = new ArrayList<>();
        while (iterator.hasNext()) list.add(iterator.next());
        return list;
    }
}
