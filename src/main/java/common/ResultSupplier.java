package common;

/**
 * Supplies a value of type R on request, taking no arguments.
 */
public interface ResultSupplier<T, R> {
    R getResult();
}
