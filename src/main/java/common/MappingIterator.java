/*
 * Yields each source item passed through the mapper, lazily and in order, with one mapper call per
 * next; it ends when the source ends.
 */
package common;

import java.util.Iterator;

/** The items of an iterator, each mapped by the mapper. */
public final class MappingIterator<T, R> implements Iterator<R> {
    private final Iterator<? extends T> source;
    private final ItemMapper<? super T, ? extends R> mapper;

    public MappingIterator(Iterator<? extends T> source, ItemMapper<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R next() {
        // An exhausted source throws from its own next before the mapper runs.
        return mapper.apply(source.next());
    }
}
