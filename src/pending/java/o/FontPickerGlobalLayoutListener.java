/*
 * Global layout listener that calls read(false) on the stored font picker inspector view on every
 * layout pass of the tree it is registered with.
 */
package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private FontPickerInspectorView inspectorView;

    public FontPickerGlobalLayoutListener(FontPickerInspectorView inspectorView) {
        this.inspectorView = inspectorView;
    }

    @Override
    public final void onGlobalLayout() {
        inspectorView.read(false);
    }
}
