/*
 * Text watcher that, after every change, clears FloatingHintEditText's error flag (showHint) and
 * calls the callback's onTextChanged once per error.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

/**
 * Clears the error state when the text changes
 */
final class ValueStateWatcher extends un {

    private FloatingHintEditText owner;
    ValueStateWatcher(FloatingHintEditText owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        if (owner.showHint) {
            owner.showHint = false;
            // A redraw is requested even without an error, so the underline reflects the new text.
            owner.postInvalidate();
            if (owner.editTextCallback != null) {
                owner.editTextCallback.onTextChanged();
            }
        }
        owner.postInvalidate();
    }
}
