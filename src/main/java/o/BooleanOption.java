/*
 * Option subtype that carries a single public boolean value.
 */
package o;

public final class BooleanOption extends Option {
    public boolean value;
}
