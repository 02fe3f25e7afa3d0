/*
 * Exposes a name together with its associated segment value.
 */
package o;

public interface Segments {
    String getName();

    ElementClickedIntent getSegment();
}
