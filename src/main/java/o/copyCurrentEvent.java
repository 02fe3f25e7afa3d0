/*
 * Checked-change listener that forwards each new checked state to close.IconCompatParcelizer,
 * always with true as the second argument.
 */
package o;

import android.widget.CompoundButton;

public final class copyCurrentEvent
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    private close listener;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean flag)
    {
        listener.IconCompatParcelizer(flag, true);
    }

    public copyCurrentEvent(close callback)
    {
        listener = callback;
    }
}
