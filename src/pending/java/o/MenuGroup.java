/*
 * Holds a toolbar group id and the item ids that group bundles. When item ids are supplied, the
 * constructor checks the id against a fixed list of accepted group ids. An unaccepted id produces
 * a warning message, and three known item ids are replaced by their matching group ids. Entries
 * built with only an id skip both the check and the remapping.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ul;
import com.pspdfkit.internal.v;
import com.prirero.watkins.R;

import java.util.Arrays;
import java.util.List;

public final class MenuGroup
{
    /**
     * The only ids accepted as group ids without a warning or remapping.
     */
    private static final List<Integer> VALID_GROUP_IDS;
    public final int groupId;
    public final int[] itemIds;
    
    static {
        VALID_GROUP_IDS = Arrays.asList(R.id.pspdf__annotation_creation_toolbar_group_markup, R.id.pspdf__annotation_creation_toolbar_group_drawing, R.id.pspdf__annotation_creation_toolbar_group_writing, R.id.pspdf__annotation_creation_toolbar_group_multimedia, R.id.pspdf__annotation_creation_toolbar_group_undo_redo, R.id.pspdf__annotation_editing_toolbar_group_undo_redo, R.id.pspdf__annotation_editing_toolbar_group_copy_cut, R.id.pspdf__annotation_editing_toolbar_group_inspector, R.id.pspdf__annotation_editing_toolbar_group_edit_share, R.id.pspdf__document_editing_toolbar_group_more);
    }
    
    public MenuGroup(final int n) {
        this(n, null);
    }
    
    public MenuGroup(int id, final int[] itemIds) {
        remap: {
            // A null itemIds, as passed by the one-argument constructor, skips this whole block
            // and keeps the id as given.
            if (!MenuGroup.VALID_GROUP_IDS.contains(id) && itemIds != null) {
                String resourceEntryName = "unknown";
                String validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
                final Context context = uf.e();
                // Without a context, the message keeps the "unknown" entry name and the generic
                // description of valid ids.
                if (context != null) {
                    resourceEntryName = context.getResources().getResourceEntryName(id);
                    validIds = v.a("are ").append(ul.a(MenuGroup.VALID_GROUP_IDS, context)).toString();
                }
                final String message = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", resourceEntryName, validIds);
                // The exception is only created, not thrown.
                new IllegalArgumentException(message);
                // Item ids that stand for a group are mapped to that group's id.
                if (id == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                    id = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
                    break remap;
                }
                if (id == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                    id = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
                    break remap;
                }
                // Any other unaccepted id is kept unchanged.
                if (id != R.id.pspdf__document_editing_toolbar_item_more) {
                    break remap;
                }
                id = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }
        // Example: the creation undo/redo item id passed with item ids is stored as the creation
        // undo/redo group id.
        this.groupId = id;
        this.itemIds = itemIds;
    }
}
