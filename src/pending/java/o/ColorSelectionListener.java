/*
 * Callback for a chosen color that applies the color to the enclosing
 * CustomColorPickerInspectorDetailView through its static accessors, then sets selection
 * indicators on two views the detail view exposes.
 */
package o;

import com.pspdfkit.internal.x5;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$4;

public final class ColorSelectionListener implements x5.d {
    private CustomColorPickerInspectorDetailView$4 detailView;

    public ColorSelectionListener(CustomColorPickerInspectorDetailView$4 detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void a(int color) {
        // Both static calls receive the outer detail view, reached through the anonymous class's
        // this$0 field, together with the picked color.
        CustomColorPickerInspectorDetailView.write(this.detailView.this$0, color);
        CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.detailView.this$0, color);
        // Each accessor result is null-checked before use. The first view gets its indicator shown
        // and the second gets it hidden.
        if (CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.detailView.this$0) != null) {
            CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.detailView.this$0).setShowSelectionIndicator(true);
        }
        if (CustomColorPickerInspectorDetailView.write(this.detailView.this$0) != null) {
            CustomColorPickerInspectorDetailView.write(this.detailView.this$0).setShowSelectionIndicator(false);
        }
    }
}
