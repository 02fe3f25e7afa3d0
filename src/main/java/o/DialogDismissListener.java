/*
 * Dialog button listener that ignores which button was pressed and passes its stored controller to
 * the static DialogController.dismiss.
 */
package o;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	private DialogController controller;

	public DialogDismissListener(DialogController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogController.dismiss(this.controller);
	}
}
