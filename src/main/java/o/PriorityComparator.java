/*
 * Orders PriorityItems.Item objects by comparing their getPriority values, through one shared
 * instance; any other argument type fails with ClassCastException.
 */
package o;

import java.util.Comparator;

public final class PriorityComparator implements Comparator
{
    public static final PriorityComparator INSTANCE;
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((PriorityItems.Item)o).getPriority().compareTo(((PriorityItems.Item)o2).getPriority());
    }
    
    /**
     * Private, so INSTANCE is the only instance.
     */
    private PriorityComparator() {
    }
    
    static {
        INSTANCE = new PriorityComparator();
    }
}
