package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

/**
 * TextWatcher which animates the floating hint in or out as the text becomes non-empty or empty
 */
final class ValueTextWatcher extends un {

    private FloatingHintEditText owner;
    ValueTextWatcher(FloatingHintEditText owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // hintShown keeps the animation from restarting on every edit. It changes only when the
        // text switches between empty and non-empty.
        if (editable.length() == 0) {
            if (owner.hintShown) {
                owner.hintShown = false;
                owner.getHintAnimator().reverse();
            }
        } else if (!owner.hintShown) {
            owner.hintShown = true;
            owner.getHintAnimator().start();
        }
    }
}
