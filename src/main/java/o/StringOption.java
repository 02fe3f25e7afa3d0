/*
 * Option subtype that carries a single public String value.
 */
package o;

public final class StringOption extends Option {
    public String value;
}
