/*
 * Read-only access to two long values, a first and a second.
 */
package app;

public interface LongPair {
    long getFirstValue();

    long getSecondValue();
}
