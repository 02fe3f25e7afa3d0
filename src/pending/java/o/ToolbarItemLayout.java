/*
 * Fits a list of toolbar menu items to a slot limit. When there are too many items, the trailing
 * ones are folded into one final more item. When there are spare slots, flagged sub-items are
 * lifted out of their groups. Either way, a last pass replaces any group left with exactly one
 * sub-item by that sub-item. The constructor reads itemWidth and itemHeight once from an r5 built
 * on the context, and collapseIntoMore passes them with the stored context when building the more
 * item.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.r5;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

public class ToolbarItemLayout implements ToolbarItemReducer {

    // Context used to load resources.
    @NonNull
    private Context appContext;

    private int itemWidth;
    private int itemHeight;

    public ToolbarItemLayout(@NonNull final Context context) {
        ik.a(context, "context");
        appContext = context;
        r5 pSPDFKitTheme = new r5(context);
        itemWidth = pSPDFKitTheme.b();
        itemHeight = pSPDFKitTheme.c();
    }

    @NonNull
    @Override
    public List<ContextualToolbarMenuItem> reduceItems(@NonNull List<ContextualToolbarMenuItem> items, int limit) {
        // Amount of items to substract from original items.
        int itemsToSubstract = items.size() - limit;
        List<ContextualToolbarMenuItem> newItems = items;

        // Example: 12 items with limit 9 leave 3 to remove, so collapseIntoMore folds the last 4
        // into one more item, giving 8 plus it, exactly 9. A limit below 1 asks for more items
        // than exist and throws IndexOutOfBoundsException.
        if (itemsToSubstract > 0) {
            newItems = collapseIntoMore(items, itemsToSubstract);
        } else if (itemsToSubstract < 0) {
            newItems = new ArrayList<>(items.size());
            // Slots left for sub-items taken out of their groups.
            int freeSlots = limit - items.size();

            for (ContextualToolbarMenuItem item : items) {
                List<ContextualToolbarMenuItem> subItems = item.AudioAttributesImplApi26Parcelizer;

                if (subItems != null && freeSlots > 0) {
                    List<ContextualToolbarMenuItem> updatedSubItems = new ArrayList<>(subItems.size());

                    for (ContextualToolbarMenuItem subItem : subItems) {
                        // Only sub-items with RemoteActionCompatParcelizer set are lifted, each
                        // taking one free slot and landing before its group; the rest stay
                        // grouped. Example: limit 6 with 4 items gives 2 slots, so a group with 3
                        // flagged sub-items gives up 2 and keeps 1.
                        if (subItem.RemoteActionCompatParcelizer && freeSlots > 0) {
                            newItems.add(subItem);
                            freeSlots--;
                        } else {
                            updatedSubItems.add(subItem);
                        }
                    }

                    // A group whose sub-items were all lifted is dropped. Otherwise its
                    // AudioAttributesCompatParcelizer item is passed along only if it is still
                    // among the remaining sub-items, and null is passed if not.
                    if (!updatedSubItems.isEmpty()) {
                        item.setSubMenuItems(updatedSubItems, updatedSubItems.contains(item.AudioAttributesCompatParcelizer) ? item.AudioAttributesCompatParcelizer : null);
                        newItems.add(item);
                    }
                } else {
                    newItems.add(item);
                }
            }
        }
        // Unwrap groups, so a single group item gets replaced with its sole subitem.
        for (ContextualToolbarMenuItem item : newItems) {
            List<ContextualToolbarMenuItem> subItems = item.AudioAttributesImplApi26Parcelizer;
            // When the limit equals the item count, newItems is the caller's own list, so this
            // replacement writes into it. ArrayList.set is not a structural change, so replacing
            // during the for-each loop does not throw.
            if (subItems != null && subItems.size() == 1) {
                final ContextualToolbarMenuItem subItem = subItems.get(0);
                subItem.setSelectable(subItem.write());
                // indexOf matches by equals, so the first equal entry is the one replaced.
                newItems.set(newItems.indexOf(item), subItem);
            }
        }

        return newItems;
    }

    /**
     * Collapses the last <code>moreItemCount + 1</code> items into a separate "more" menu group.
     *
     * @param items         Items to split.
     * @param moreItemCount Amount of items to remove from the list.
     * @return items with removed and grouped items.
     */
    @NonNull
    private List<ContextualToolbarMenuItem> collapseIntoMore(@NonNull List<ContextualToolbarMenuItem> items, int moreItemCount) {
        if (items.isEmpty() || moreItemCount <= 0) {
            return items;
        }

        final List<ContextualToolbarMenuItem> newItems = new ArrayList<>();
        final List<ContextualToolbarMenuItem> groupedItems = new ArrayList<>(moreItemCount);

        // Items are taken from the end backwards, so the group lists them last-first. For A to L
        // with 3 to remove, it holds L, K, J, I.
        for (int i = 0; i < moreItemCount + 1; i++) {
            groupedItems.add(items.get(items.size() - i - 1));
        }

        if (!groupedItems.isEmpty()) {
            Drawable icon = DrawableUtils.getDrawable(appContext, R.drawable.pspdf__ic_more_horizontal);

            if (icon == null) {
                return newItems;
            }

            final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.write(R.id.pspdf__toolbar_more_items, ContextualToolbarMenuItem.Position.END, false, groupedItems,
                    ContextualToolbarMenuItem.RemoteActionCompatParcelizer(appContext, R.id.pspdf__document_editing_toolbar_group_more, icon, ye.a(appContext, 2132017639, null),
                            itemWidth, itemHeight, ContextualToolbarMenuItem.Position.END, false));

            for (ContextualToolbarMenuItem item : items) {
                // Kept items are matched by contains, so any item equal to a grouped one is left
                // out too. The rest keep their order, and the more item is appended last.
                if (!groupedItems.contains(item)) {
                    newItems.add(item);
                }
            }
            newItems.add(moreItem);
        } else {
            newItems.addAll(items);
        }

        return newItems;
    }

    public boolean usesPresetGroups() {
        // ToolbarItemGroupProvider overrides this to return true.
        return false;
    }
}
