/*
 * Handles a color picked in one of three palette views of a custom color picker detail view, which
 * it reaches through the outer instance held by the anonymous wrapper. It clears the selection
 * indicator on all three palettes and then shows it only on the palette that reported the color.
 * It then passes the color to the outer view through that view's static accessors.
 */
package app;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$4;

public final class ColorPaletteSelectionListener implements ColorPaletteView.a {
    private CustomColorPickerInspectorDetailView$4 anonymous;

    public ColorPaletteSelectionListener(CustomColorPickerInspectorDetailView$4 anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public final void a(ColorPaletteView palette, int color) {
        CustomColorPickerInspectorDetailView$4 outer = this.anonymous;
        // Clearing all three first keeps at most one indicator visible, even when the same palette
        // is picked twice.
        CustomColorPickerInspectorDetailView.IconCompatParcelizer(outer.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.write(outer.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.MediaBrowserCompat$ItemReceiver(outer.this$0).setShowSelectionIndicator(false);
        // Set after the clears so the reporting palette is the one left marked.
        palette.setShowSelectionIndicator(true);
        CustomColorPickerInspectorDetailView.write(outer.this$0, color);
        // The two-argument IconCompatParcelizer call runs only when the reporting palette is not
        // the one returned by MediaBrowserCompat$ItemReceiver.
        if (palette != CustomColorPickerInspectorDetailView.MediaBrowserCompat$ItemReceiver(outer.this$0)) {
            CustomColorPickerInspectorDetailView.IconCompatParcelizer(outer.this$0, color);
        }

    }
}
