/*
 * Passes 0 to EndIconHandler and, on setup, sets the layout's end icon click listener, drawable
 * and content description to null.
 */
package o;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Leaves the text field without any end icon.
 */
public final class TextInputEndIconReset extends EndIconHandler {
    public TextInputEndIconReset(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    final void setUpEndIcon() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
