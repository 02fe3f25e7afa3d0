package o;

/** A test of one value ({@link UnsupportedPredicate} is one that must never be asked). */
public interface ValuePredicate<T> {
    boolean test(T value);
}
