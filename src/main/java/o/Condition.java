/*
 * Declares a single yes-or-no check that callers poll through isMet.
 */
package o;

public interface Condition {
    boolean isMet();
}
