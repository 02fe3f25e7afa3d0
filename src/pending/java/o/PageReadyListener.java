/*
 * Passes new-page dialog callbacks on only while the owner is enabled and has a listener. A ready
 * page spec goes to onNewPageReady, while read() fetches the listener and calls nothing on it.
 */
package o;

import com.pspdfkit.document.editor.page.NewPageDialog;

final class PageReadyListener implements NewPageDialog.read {
    private NewPageHost owner;

    PageReadyListener(NewPageHost owner) {
        this.owner = owner;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(PageSpec pageSpec) {
        if (this.owner.enabled && this.owner.getListener() != null) {
            this.owner.getListener().onNewPageReady(pageSpec);
        }
    }

    @Override
    public final void read() {
        if (this.owner.enabled && this.owner.getListener() != null) {
            this.owner.getListener();
        }
    }
}
