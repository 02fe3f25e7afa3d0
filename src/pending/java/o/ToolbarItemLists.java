/*
 * Four fixed layouts of the document editing toolbar, built once in the static initializer. Each
 * list starts with remove and duplicate pages and ends with done. Each larger list moves the next
 * action out of the more group's child id array into its own top-level entry, so the group shrinks
 * from five children to four to three and is absent from the full list. The lists are public
 * mutable ArrayLists, so a change made by any caller is seen by every other user.
 */
package o;

import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds lists of document editing toolbar items, from fewest to most items shown directly.
 * Items that are not shown directly are grouped under the "more" item.
 */
public final class ToolbarItemLists {

    /**
     * Compact layout: remove, duplicate, a more group and done make four top-level entries.
     */
    public static final List<ToolbarItem> COMPACT_ITEMS = new ArrayList<>(4);
    public static final List<ToolbarItem> MEDIUM_ITEMS = new ArrayList<>(5);
    public static final List<ToolbarItem> WIDE_ITEMS = new ArrayList<>(6);
    public static final List<ToolbarItem> FULL_ITEMS = new ArrayList<>(7);

    static {
        // Compact
        COMPACT_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        COMPACT_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // The int array gives the ids grouped under the more item, in order. In every list, each
        // action id appears once, either as a direct entry or inside this group.
        COMPACT_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_group_more,
                new int[]{R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo}));
        // Done is the last entry in each of the four lists.
        COMPACT_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));

        // Medium
        MEDIUM_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        MEDIUM_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // Rotate is the first action moved out of the more group, which then keeps four children.
        MEDIUM_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        MEDIUM_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_group_more,
                new int[]{R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        MEDIUM_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));

        // Wide
        WIDE_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        WIDE_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        WIDE_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        // Import is moved next, and the group keeps export, undo and redo.
        WIDE_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        WIDE_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_group_more,
                new int[]{R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo}));
        WIDE_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));

        // Full
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        // With export, undo and redo shown directly there is no more group, which gives eight
        // top-level entries.
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_export_pages));
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_undo));
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_redo));
        FULL_ITEMS.add(new ToolbarItem(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
