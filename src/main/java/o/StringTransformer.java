/*
 * Single-method contract that maps one string to another.
 */
package o;

public interface StringTransformer
{
    String transform(final String p0);
}
