/*
 * Picks a preset group list from ToolbarItemGroups by item count and returns the shared static
 * list itself, not a copy, while reporting that preset groups are in use.
 */
package o;

import android.content.Context;

import java.util.List;

public final class ToolbarItemGroupProvider extends PresetToolbarItemLayout {
    @Override
    public final boolean usesPresetGroups() {
        return true;
    }

    @Override
    public final List<ToolbarItemSpec> getItemGroups(int itemCount, int itemLimit) {
        if (itemCount == 4) {
            return ToolbarItemGroups.TOOLBAR_ITEMS_4;
        }
        if (itemCount == 5) {
            return ToolbarItemGroups.TOOLBAR_ITEMS_5;
        }
        if (itemCount >= 6 && itemCount < 8) {
            return ToolbarItemGroups.TOOLBAR_ITEMS_6_TO_7;
        }
        if (itemCount >= 8 && itemCount < 10) {
            return ToolbarItemGroups.TOOLBAR_ITEMS_8_TO_9;
        }
        // Counts below 4 reach here and get the flat list, as do counts of 10 or more that reach
        // itemLimit. With itemLimit 12, a count of 11 gets the 10-to-limit list and 12 gets the
        // flat one.
        if (itemCount < 10 || itemCount >= itemLimit) {
            return ToolbarItemGroups.TOOLBAR_ITEMS_ALL;
        }
        return ToolbarItemGroups.TOOLBAR_ITEMS_10_TO_LIMIT;
    }

    public ToolbarItemGroupProvider(Context context) {
        super(context);
    }
}
