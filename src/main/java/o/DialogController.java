package o;

import android.content.DialogInterface;

/** Holds a shown dialog so that its buttons (DialogDismissListener) can close it. */
public class DialogController {
    private final DialogInterface dialog;

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public static void dismiss(DialogController controller) {
        controller.dialog.dismiss();
    }
}
