/*
 * Declares one callback that receives a drag context, drag options and a drag direction.
 */
package o;

public interface DragHandler
{
    void handleDrag(final DragContext p0, final DragOptions p1, final DragDirection p2);
}
