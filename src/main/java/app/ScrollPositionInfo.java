/*
 * Mutable pair of public ints, offset and position, with no logic.
 */
package app;

public final class ScrollPositionInfo {
    public int offset, position;
}
