/*
 * Defines five fixed layouts of the annotation editing toolbar. Each layout is an ordered list
 * whose entries are either a group of item ids or a single item. All five use the same eleven
 * items: copy, cut, picker, play, record, note, edit, undo, redo, share and delete. Layouts meant
 * for more space pull items out of groups into entries of their own. The lists are built once when
 * the class loads and are mutable ArrayLists shared by reference with every caller.
 */
package o;

import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuGroupTree
{
    /**
     * Four groups that together cover all eleven items, with delete inside the edit and share
     * group.
     */
    public static final List<MenuGroup> LEVEL_4_GROUPS;
    /**
     * Five entries: delete stands alone, and the edit and share group comes before undo/redo.
     */
    public static final List<MenuGroup> LEVEL_5_GROUPS;
    /**
     * Six entries: edit also stands alone, placed between the inspector group and undo/redo.
     */
    public static final List<MenuGroup> LEVEL_6_GROUPS;
    /**
     * Seven entries, used for capacities 7 and 8: note and share leave their group, and that group
     * no longer appears.
     */
    public static final List<MenuGroup> LEVEL_7_8_GROUPS;
    /**
     * Eleven single-item entries, one for each item.
     */
    public static final List<MenuGroup> LEVEL_9_GROUPS;
    
    static {
        // The initial capacities match the entry counts except for the last list, which grows past
        // 9 to hold its 11 entries.
        LEVEL_4_GROUPS = new ArrayList<MenuGroup>(4);
        LEVEL_5_GROUPS = new ArrayList<MenuGroup>(5);
        LEVEL_6_GROUPS = new ArrayList<MenuGroup>(6);
        LEVEL_7_8_GROUPS = new ArrayList<MenuGroup>(7);
        LEVEL_9_GROUPS = new ArrayList<MenuGroup>(9);
        // Group entries pass item ids, so MenuGroup checks their id against its accepted list;
        // every group id used here is in that list, so none is remapped.
        MenuGroupTree.LEVEL_4_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[] { R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut }));
        MenuGroupTree.LEVEL_4_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[] { R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record }));
        MenuGroupTree.LEVEL_4_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[] { R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo }));
        MenuGroupTree.LEVEL_4_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[] { R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share }));
        MenuGroupTree.LEVEL_5_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[] { R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut }));
        MenuGroupTree.LEVEL_5_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[] { R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record }));
        MenuGroupTree.LEVEL_5_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[] { R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share }));
        MenuGroupTree.LEVEL_5_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[] { R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo }));
        // Single-item entries pass null item ids, so MenuGroup skips its check and uses the item
        // id as the entry id.
        MenuGroupTree.LEVEL_5_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        MenuGroupTree.LEVEL_6_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[] { R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut }));
        MenuGroupTree.LEVEL_6_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[] { R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record }));
        // Here edit sits before undo/redo, and the edit and share group that follows holds only
        // note and share.
        MenuGroupTree.LEVEL_6_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        MenuGroupTree.LEVEL_6_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[] { R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo }));
        MenuGroupTree.LEVEL_6_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[] { R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share }));
        MenuGroupTree.LEVEL_6_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[] { R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut }));
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[] { R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record }));
        // Note now comes before edit, and share takes the slot the edit and share group had, just
        // before delete.
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[] { R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo }));
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_share));
        MenuGroupTree.LEVEL_7_8_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Each item becomes its own entry in the order copy, cut, picker, play, record, note,
        // edit, undo, redo, share, delete.
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_copy));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_cut));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_picker));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_play));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_record));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_undo));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_redo));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_share));
        MenuGroupTree.LEVEL_9_GROUPS.add(new MenuGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
