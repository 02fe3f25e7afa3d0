/*
 * Specializes NavPresenter for a DocumentNavFragment showing a DocumentNavDoc, passing fragment,
 * document and container to the base constructor.
 */
package internal;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class DocumentNavPresenter extends NavPresenter<DocumentNavDoc, DocumentNavFragment> {
    /**
     * Returns null, so this presenter supplies no delegate.
     */
    @Override
    public final NavPresenter.Delegate getDelegate() {
        return null;
    }

    public DocumentNavPresenter(DocumentNavFragment fragment, DocumentNavDoc document, ViewGroup container) {
        super(fragment, document, container);
    }
}
