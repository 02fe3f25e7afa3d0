/*
 * Click listener that calls onDetailRequested on the inspector's AudioAttributesCompatParcelizer
 * listener, with the view from its RemoteActionCompatParcelizer, its write value and true. When no
 * listener is set, a click does nothing.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerClickListener implements View.OnClickListener {
    private ColorPickerInspectorView inspectorView;

    public ColorPickerClickListener(ColorPickerInspectorView inspector) {
        super();
        inspectorView = inspector;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDetailListener listener = inspectorView.AudioAttributesCompatParcelizer;
        if (listener != null) {
            listener.onDetailRequested(inspectorView.RemoteActionCompatParcelizer.getView(), inspectorView.write, true);
        }
    }
}
