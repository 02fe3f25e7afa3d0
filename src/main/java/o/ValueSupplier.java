/*
 * ValueProvider whose get() is redeclared with the same result type T.
 */
package o;

public interface ValueSupplier<T> extends ValueProvider<T> {

    @Override
    T get();

}
