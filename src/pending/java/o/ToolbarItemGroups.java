/*
 * Builds six fixed layouts of annotation-creation toolbar entries. Each entry is a ToolbarItemSpec
 * built either from one item id or from a group id plus the ids placed under it. The static
 * initializer fills the lists once, when the class is first used. ToolbarItemGroupProvider then
 * hands out the list objects themselves, so every caller shares them and none may modify them. As
 * the target count grows, groups split into smaller groups and then into single entries. Each
 * layout up to the 8-to-9 one places the same 27 ids.
 */
package o;

import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance members. Each list's top-level entry count equals the lowest count its name
 * covers (4, 5, 6, 8 and 10), while the flat list holds 26.
 */
public final class ToolbarItemGroups {

    /**
     * Four entries. The first is a 14-id markup group that also carries every writing and
     * multimedia id. Then come a 10-id drawing group ending with the eraser, the picker alone, and
     * a 2-id undo/redo group.
     */
    public static final List<ToolbarItemSpec> TOOLBAR_ITEMS_4 = new ArrayList<>(4);
    /**
     * Five entries. The markup group keeps only its first five ids from the 4-item list, and the
     * other nine move into a new writing group.
     */
    public static final List<ToolbarItemSpec> TOOLBAR_ITEMS_5 = new ArrayList<>(5);
    /**
     * Six entries, one fewer than the upper count of 7. Image, stamp, camera and sound leave the
     * writing group and form a multimedia group of their own.
     */
    public static final List<ToolbarItemSpec> TOOLBAR_ITEMS_6_TO_7 = new ArrayList<>(6);
    /**
     * Eight entries. The eraser leaves the drawing group, which drops to nine ids, and undo and
     * redo stop sharing a group.
     */
    public static final List<ToolbarItemSpec> TOOLBAR_ITEMS_8_TO_9 = new ArrayList<>(8);
    /**
     * Ten entries. The writing group is gone: freetext_callout moves into a six-id markup group,
     * and the remaining writing ids become single entries.
     */
    public static final List<ToolbarItemSpec> TOOLBAR_ITEMS_10_TO_LIMIT = new ArrayList<>(10);
    /**
     * Flat list of single-id entries, 26 in all. The capacity argument is only an initial size,
     * and the list grows past it as entries are added.
     */
    public static final List<ToolbarItemSpec> TOOLBAR_ITEMS_ALL = new ArrayList<>(20);

    static {
        // Items for 4: markup group, drawing group, picker, undo group
        TOOLBAR_ITEMS_4.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound }));
        // The drawing group has the same ten ids in the same order as in the 5 and 6-to-7 lists.
        // Only the 8-to-9 and 10-to-limit lists take the eraser out of it.
        TOOLBAR_ITEMS_4.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser }));
        // The picker is a single-id entry in every list and always sits just before the undo/redo
        // entries.
        TOOLBAR_ITEMS_4.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo share one group entry in the 4, 5 and 6-to-7 lists. From 8 up, each
        // becomes an entry of its own.
        TOOLBAR_ITEMS_4.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo
            }));

        // Items for 5: markup, writing and drawing groups, picker, undo group
        TOOLBAR_ITEMS_5.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction
            }));
        // Writing starts with instant_comment_marker and then note, whereas the 4-item markup
        // group lists note first. The later writing groups keep this ordering.
        TOOLBAR_ITEMS_5.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_writing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound }));
        // Adding the writing group is what separates this list from the 4-item one. The drawing
        // group and the two entries after it match that list id for id.
        TOOLBAR_ITEMS_5.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser }));
        // Picker then undo group close this list in the same order as the 4-item list, so those
        // last two entries agree across the 4, 5 and 6-to-7 layouts.
        TOOLBAR_ITEMS_5.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_ITEMS_5.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo
            }));

        // Items for 6 to 7: markup, writing, drawing and multimedia groups, picker, undo group
        TOOLBAR_ITEMS_6_TO_7.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
            }));
        // Writing shrinks to five ids here, because its four multimedia ids move to the group
        // added after drawing.
        TOOLBAR_ITEMS_6_TO_7.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_writing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
            }));
        // Drawing still ends with the eraser in this list. The 8-to-9 list is the first to make
        // the eraser a separate entry.
        TOOLBAR_ITEMS_6_TO_7.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser
            }));

        // The multimedia group keeps these four ids in the same order in every list that has one.
        // The flat list also places them in this order, right after polyline.
        TOOLBAR_ITEMS_6_TO_7.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound }));
        // Picker and the undo group make entries five and six of six.
        TOOLBAR_ITEMS_6_TO_7.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_ITEMS_6_TO_7.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo
            }));

        // Items for 8 to 9: All annotation item groups, but eraser, picker, and undo/redo are separate.
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
            }));
        // Writing is identical to the 6-to-7 list's group. Across this list the groups hold 5 + 5
        // + 9 + 4 = 23 ids, and four single entries bring the total to 27.
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_writing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
            }));
        // Nine drawing ids: the 6-to-7 drawing group without its trailing eraser.
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline
            }));
        // Multimedia is unchanged from the 6-to-7 list.
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound }));
        // From this list on, the eraser is a top-level entry placed before the picker.
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo take one entry each, bringing the top level to eight, the lower end of the
        // range this list serves.
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_ITEMS_8_TO_9.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redo));

        // Items for 10 up to the limit: callout joins the markup group, note, freetext and signature are separate
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_markup,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            }));
        // These three single entries plus the widened markup group replace the writing group,
        // taking the top level from eight entries to ten.
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_note));
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Drawing, multimedia and the four trailing single entries are the same as in the 8-to-9
        // list.
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_drawing,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline
            }));
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
            new int[] {
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound }));
        // The eraser, picker, undo and redo tail is shared with the 8-to-9 list and repeated at
        // the end of the flat list.
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_ITEMS_10_TO_LIMIT.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redo));

        // Items for any other count: every item on its own
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        // Entries follow the group order of the other lists: markup ids first, then writing,
        // drawing and multimedia ids, and finally the four single tail entries.
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_underline));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        // Note, freetext, callout and signature keep the relative order they have inside the
        // writing groups.
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_note));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Drawing ids run from ink_pen to polyline in the same order as in every drawing group.
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_line));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_square));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_circle));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        // Image, stamp, camera and sound follow the drawing ids, just as the multimedia group
        // follows the drawing group elsewhere.
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_image));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_camera));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_sound));
        // The last four entries match the tail of the 8-to-9 and 10-to-limit lists.
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_ITEMS_ALL.add(new ToolbarItemSpec(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
