/*
 * Forwards each color chosen on a picker control to the inspector view given at construction,
 * calling setColor with the flag true and ignoring the picker argument.
 */
package o;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerListener implements ColorPickerInspectorView.IconCompatParcelizer {
    private ColorPickerInspectorView inspectorView;

    @Override
    public final void onColorPicked(ColorPickerControl picker, int color) {
        this.inspectorView.setColor(color, true);
    }

    public ColorPickerListener(ColorPickerInspectorView colorPickerInspectorView) {
        this.inspectorView = colorPickerInspectorView;
    }
}
