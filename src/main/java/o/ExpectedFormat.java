/*
 * Contract for objects that report a KeyType typed to match T.
 */
package o;

public interface ExpectedFormat<T> {
    KeyType<T> keyType();
}
