package common;

/** Maps one item to another, for MappingIterator. */
public interface ItemMapper<T, R> {
    R apply(T item);
}
