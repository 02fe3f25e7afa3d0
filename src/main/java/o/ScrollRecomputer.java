/*
 * Declares a DragPerformer subclass with two constructors: one takes three ints, the other three
 * ints and a string list.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class ScrollRecomputer extends DragPerformer
{
    public ScrollRecomputer(final int n, final int n2, final int n3) {
        new ArrayList<String>(0);
    }
    
    public ScrollRecomputer(final int n, final int n2, final int n3, final List<String> list) {
    }
}
