/*
 * Shared, stateless dialog click listener that ignores which button was pressed and passes the
 * dialog to DialogHost.handleClick.
 */
package o;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public static final DialogClickListener INSTANCE = new DialogClickListener();

    private DialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        DialogHost.handleClick(dialog);
    }
}
