/*
 * Lets an implementer report whether its layout is reversed.
 */
package o;

public interface ReversibleLayout {
    boolean isReversed();
}
