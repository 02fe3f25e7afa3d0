/*
 * Single accessor yielding a BaseDocumentPrintDialog to callers that need one.
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;

public interface PrintDialogProvider {
	BaseDocumentPrintDialog getPrintDialog();
}
