/*
 * Picks one of the prebuilt editing toolbar layouts from the available capacity, ranging from the
 * most bundled layout at 4 to the fully ungrouped one.
 */
package o;

import android.content.Context;

import java.util.List;

public final class MenuGroupProvider extends MenuGroupingRule
{
    public MenuGroupProvider(final Context context) {
        super(context);
    }
    
    @Override
    public final List<MenuGroup> getGroups(final int capacity, final int itemCount) {
        // The shared static list itself is returned, so a caller's changes are seen by later
        // calls.
        List<MenuGroup> list;
        if (capacity == 4) {
            list = MenuGroupTree.LEVEL_4_GROUPS;
        }
        else if (capacity == 5) {
            list = MenuGroupTree.LEVEL_5_GROUPS;
        }
        else if (capacity == 6) {
            list = MenuGroupTree.LEVEL_6_GROUPS;
        }
        else if (capacity >= 7 && capacity < 9) {
            list = MenuGroupTree.LEVEL_7_8_GROUPS;
        }
        else {
            list = MenuGroupTree.LEVEL_9_GROUPS;
        }
        return list;
    }
}
