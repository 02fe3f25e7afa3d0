/*
 * A mutable box for a single int, read and written through value.
 */
package o;

public final class IntValue {

	public int value;
}
