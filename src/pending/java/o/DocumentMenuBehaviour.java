/*
 * Supplies the fixed document-level entries of an action menu: a print item, and an item that
 * either opens the document elsewhere or saves a copy, depending on whether the document is valid
 * for editing. show rebuilds these items on each call from the two visibility flags and the
 * document. onItemClicked maps their ids back to the Callbacks, hiding the menu first, and clicks
 * handled by the base behaviour take precedence.
 */
package o;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.prirero.watkins.R;

public final class DocumentMenuBehaviour extends ActionMenuBehaviour
{
    private static final int PRINT_ID = R.id.pspdf__menu_option_print;
    private static final int OPEN_ID = R.id.pspdf__menu_option_open;
    private static final int SAVE_AS_ID = R.id.pspdf__menu_option_save_as;

    private final DocumentDataSource document;
    public boolean showPrintItem;
    public boolean showOpenItem;

    private final Callbacks callbacks;

    public DocumentMenuBehaviour(MenuHost menu, DocumentDataSource document, Callbacks callbacks) {
        super(menu, callbacks);
        ik.a(document, "document");
        this.document = document;
        this.callbacks = callbacks;
        // showOpenItem still holds its default false here, so the share action is set to SEND on
        // every construction; both flags then start out true.
        if (!this.showOpenItem) {
            setShareAction(ShareAction.SEND);
        }
        this.showOpenItem = true;
        this.showPrintItem = true;
    }

    @Override
    protected final boolean onItemClicked(ActionMenuItem item) {
        if (super.onItemClicked(item)) {
            return true;
        }
        // Without callbacks none of the three items can act, so the click is reported as
        // unhandled.
        if (this.callbacks == null) {
            return false;
        }
        if (item.write == PRINT_ID) {
            hide();
            this.callbacks.performPrint();
            return true;
        }
        if (item.write == OPEN_ID) {
            hide();
            this.callbacks.showShareMenu(ShareAction.VIEW);
            return true;
        }
        if (item.write == SAVE_AS_ID) {
            hide();
            this.callbacks.performSaveAs();
            return true;
        }
        return false;
    }

    @Override
    public final boolean show() {
        if (this.host == null) {
            return false;
        }
        // Fixed items are cleared first so repeated show calls do not add duplicates.
        clearItems(ActionMenuItem.MenuItemType.FIXED);
        if (this.showPrintItem) {
            ResourceMenuItem item = new ResourceMenuItem(this.host, PRINT_ID, R.drawable.pspdf__ic_print_large, 2132017700);
            // The print item is always added, but its AudioAttributesCompatParcelizer value comes
            // from PrintSupport.isAvailable for this document, after ensureInitialized.
            PrintSupport.ensureInitialized();
            item.AudioAttributesCompatParcelizer = PrintSupport.isAvailable(this.document);
            addItem(item);
        }
        if (this.showOpenItem) {
            // The id chosen here decides the click route: OPEN_ID leads to showShareMenu(VIEW) and
            // SAVE_AS_ID to performSaveAs; both items use the open-in icon.
            int itemId = this.document.isValidForEditing() ? OPEN_ID : SAVE_AS_ID;
            int titleId = this.document.isValidForEditing() ? 2132017662 : 2132017729;
            MenuHost menu = this.host;
            addItem(new ResourceMenuItem(menu, itemId, R.drawable.pspdf__ic_open_in, titleId));
        }
        return super.show();
    }

    public interface Callbacks extends ActionMenuBehaviour.Listener {
        void performPrint();
        void performSaveAs();
        void showShareMenu(ShareAction shareAction);
    }
}
