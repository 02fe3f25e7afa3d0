package common;

/** o.ItemPredicate under the name the stream callers in common use. */
public interface ItemPredicate<T> extends o.ItemPredicate<T> {
}
