/*
 * Toggles a RedactionButtonView between expanded and collapsed on each click, telling its
 * listener, if one is set, before the change.
 */
package o;

import android.view.View;

public final class MaskToggleClickListener implements View.OnClickListener {
    private RedactionButtonView mask;

    public MaskToggleClickListener(RedactionButtonView redactionView) {
        this.mask = redactionView;
    }

    @Override
    public final void onClick(View view) {

        RedactionButtonView redactionView = this.mask;

        // Expanding notifies the listener first, then sets expanded before the 250 ms slide
        // starts, so a click during the animation takes the collapse branch.
        if (!redactionView.expanded) {
            RedactionButtonView.RedactionListener listener = redactionView.listener;

            if (listener != null) {
                listener.onRedactionButtonExpanding();
            }

            redactionView.expanded = true;
            // The button slides to translationX 0, and ExpandEndAction receives the view to run
            // when the slide finishes.
            redactionView.button.animate().setDuration(250L).translationX(0.0F).withStartAction(null).withEndAction(new ExpandEndAction(redactionView));
        } else {
            RedactionButtonView.RedactionListener listener = redactionView.listener;

            if (listener != null) {
                listener.onRedactionButtonCollapsing();
            }

            // The expanded flag is not changed here; collapsing is left entirely to
            // collapse(true).
            redactionView.collapse(true);
        }
    }
}
