/*
 * End-icon delegate that, when cleared, puts the stored end icon drawable back on the layout and
 * removes its click and long-click listeners.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconDelegate {
    public ClearEndIconDelegate(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
    }

    @Override
    final void clearEndIcon() {
        layout.setEndIconDrawable(endIconDrawable);
        layout.setEndIconOnClickListener(null);
        layout.setEndIconOnLongClickListener(null);
    }
}
