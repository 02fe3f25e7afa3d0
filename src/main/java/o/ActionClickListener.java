/*
 * Handles clicks for an ActionPopup: when the popup has an action it runs performAction and
 * dismisses the popup only if that returns false; without an action it always dismisses.
 */
package o;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
    private ActionPopup target;

    @Override
    public final void onClick(View view) {
        ActionPopup target = this.target;
        boolean shouldDismiss = true;
        if (target.hasAction) {
            shouldDismiss = !target.performAction();
        }

        if (shouldDismiss) {
            target.dismiss(true);
        }
    }

    public ActionClickListener(ActionPopup target) {
        this.target = target;
    }
}
