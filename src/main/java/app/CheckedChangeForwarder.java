/*
 * Passes each checked-state change of a compound button on to a CheckedStateHandler by calling its
 * setChecked with the new value; the button itself is not forwarded.
 */
package app;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private CheckedStateHandler callback;

    public CheckedChangeForwarder(CheckedStateHandler handler) {
        this.callback = handler;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.callback.setChecked(isChecked);
    }
}
