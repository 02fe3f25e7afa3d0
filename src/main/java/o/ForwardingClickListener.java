/*
 * Adapts an Android click callback to a ClickTarget: each click passes the stored target to the
 * static ClickTarget.performClick and ignores the clicked View.
 */
package o;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    private ClickTarget target;

    public ForwardingClickListener(ClickTarget clickTarget) {
        this.target = clickTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickTarget.performClick(this.target);
    }
}
