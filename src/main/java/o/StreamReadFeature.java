/*
 * Forwards each view click to ClickTarget.handleClick with the target given at construction.
 */
package o;

import android.view.View;

public final class StreamReadFeature implements View.OnClickListener {
    private ClickTarget target;

    public StreamReadFeature(ClickTarget target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickTarget.handleClick(this.target);
    }
}
