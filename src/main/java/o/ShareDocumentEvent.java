/*
 * Sends a share_document_evt event whose params carry the document's document_id when it has
 * analytic params; a null document is logged, and the event is still sent.
 */
package o;

import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class ShareDocumentEvent extends ParamsEvent {

    public ShareDocumentEvent(DocumentNavDoc document) {
        super("share_document_evt");

        EventParams params = new EventParams();

        if (document != null) {
            if (document.getAnalyticParams() != null) {
                // The cast expects document_id to be stored as a String.
                params.documentId = (String) document.getAnalyticParams().get("document_id");
            }
        } else {
            ErrorLogger.log("navDocument is NULL");
        }

        super.send(params);
    }
}
