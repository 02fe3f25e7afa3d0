package o;

import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;

/**
 * Providers for document sharing dialogs.
 */
public interface DocumentSharingDialogProvider {

    /**
     * Provides a document sharing dialog.
     * @return Dialog.
     */
    BaseDocumentSharingDialog getDialog();
}
