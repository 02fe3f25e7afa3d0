/*
 * Dialog button listener that passes the stored activity to
 * ActivityDialogActions.handleDialogClick on any click, ignoring the dialog and the button
 * pressed.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private PrireRoActivity activity;

    public FinishOnClickListener(PrireRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityDialogActions.handleDialogClick(this.activity);
    }
}
