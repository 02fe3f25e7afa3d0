/*
 * Forwards each selected FontItem to the stored font picker inspector view by calling write with
 * true, so selection reaches the view.
 */
package o;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerSelectionListener implements FontPickerInspectorView.RemoteActionCompatParcelizer {

    private FontPickerInspectorView inspectorView;

    public FontPickerSelectionListener(FontPickerInspectorView inspectorView) {
        this.inspectorView = inspectorView;
    }

    @Override
    public final void onFontSelected(FontItem fontItem) {
        inspectorView.write(fontItem, true);
    }
}
