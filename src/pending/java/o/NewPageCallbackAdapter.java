/*
 * NewPageDialogPlan passes one of these to NewPageDialog.show so the dialog's outcome reaches the
 * plan's caller. Each dialog method maps one-to-one onto a Callback method.
 */
package o;

import com.pspdfkit.document.editor.page.NewPageDialog;

/**
 * Forwards the callbacks of {@link NewPageDialog.read} to a {@link NewPagePlan.Callback}.
 */
final class NewPageCallbackAdapter implements NewPageDialog.read {
    private NewPagePlan.Callback callback;

    NewPageCallbackAdapter(final NewPagePlan.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(final Config$PropagationStyle newPage) {

        callback.onNewPageReady(newPage);
    }

    @Override
    public final void read() {

        callback.onCancelled();
    }
}
