/*
 * Submits a SubmitTarget when the keyboard's done action or an enter key event arrives, and
 * consumes that event; other editor actions return false and are left to the default handling.
 */
package app;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private SubmitTarget base;

    public EditorActionHandler(SubmitTarget target) {
        this.base = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SubmitTarget target = this.base;
        // 6 is the "done" IME action, 66 the enter key code
        if (i != 6 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        // Once the target is submitted, further done or enter presses are still consumed but do
        // not submit again.
        if (!target.isSubmitted()) {
            target.submit(true);
        }
        return true;
    }
}
