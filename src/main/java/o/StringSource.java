/*
 * Supplies a string on demand through a single accessor.
 */
package o;

public interface StringSource {
    String getString();
}
