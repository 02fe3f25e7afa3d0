/*
 * Marker interface that inherits the single exit callback and adds no members of its own.
 */
package o;

public interface ActiveModeCallback extends ActiveModeListener {
}
