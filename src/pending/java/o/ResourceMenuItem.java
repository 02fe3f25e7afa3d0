/*
 * Creates a FIXED action menu item whose icon is loaded by DrawableLoader and whose text comes
 * from ye.a with the text id.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class ResourceMenuItem extends ActionMenuItem
{
    public ResourceMenuItem(Context context, int itemId, int drawableId, int textId) {
        super(itemId, ActionMenuItem.MenuItemType.FIXED, DrawableLoader.load(context, drawableId), ye.a(context, textId));
    }
}
