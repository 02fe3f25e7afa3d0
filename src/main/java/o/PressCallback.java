/*
 * Declares no members, so implementing it means implementing TapGestureListener under this type
 * name.
 */
package o;

public interface PressCallback extends TapGestureListener {
}
