/*
 * Adapter from the internal picker's callback to the inspector listener: each picked color is
 * reported with the stored palette view as source, and the picker argument is ignored.
 */
package app;

import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerForwarder implements a.a_2 {
    private ColorPaletteView view;
    private ColorPickerInspectorView.IconCompatParcelizer listener;

    @Override // com.pspdfkit.internal.views.picker.a.a_2
    public final void a(a picker, int i) {
        this.listener.onColorPicked(this.view, i);
    }

    public ColorPickerForwarder(ColorPaletteView colorPaletteView, ColorPickerInspectorView.IconCompatParcelizer listener) {
        this.view = colorPaletteView;
        this.listener = listener;
    }
}
