/*
 * A dialog button listener that ignores which button was pressed and shows the stored message
 * through DialogHelper.showMessage with the stored helper.
 */
package o;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    private DialogHelper helper;
    private String message;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper.showMessage(this.helper, this.message);
    }

    public DialogOkListener(DialogHelper dialogHelper, String str) {
        this.helper = dialogHelper;
        this.message = str;
    }
}
