/*
 * Plain mutable holder of int and char scan fields with no behavior of its own.
 */
package app;

public final class CharScanState {
    public int start;
    public int end;
    public int index;
    public int count;
    public char openChar;
    public int flags;
    public char closeChar;
}
