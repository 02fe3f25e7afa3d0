/*
 * Click listener that ignores the clicked view and calls read(true) on the inspector view it was
 * built with.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerClickListener implements View.OnClickListener {

    private FontPickerInspectorView view;

    public FontPickerClickListener(FontPickerInspectorView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.read(true);
    }

}
