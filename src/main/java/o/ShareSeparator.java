package o;

import com.prirero.android.models.navdoc.DocumentNavDoc;

/** One document handed to the share view. */
public final class ShareSeparator {
    public final DocumentNavDoc document;

    public ShareSeparator(DocumentNavDoc document) {
        this.document = document;
    }
}
