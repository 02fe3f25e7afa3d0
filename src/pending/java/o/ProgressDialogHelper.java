/*
 * Shows either a simple alert or a blocking progress dialog and keeps the latest one in a shared
 * public field. Each show method dismisses the stored dialog if it is still showing, builds and
 * shows a new one, then stores it. showProgress inflates a layout with an image and a label, sets
 * the label from the given string resource and fills the image with a spinner tinted from a theme
 * attribute.
 */
package o;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ye;
import com.prirero.watkins.R;

public final class ProgressDialogHelper {
    public AlertDialogWrapper dialog;

    public final void showAlert(Context context, int i) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The positive button only dismisses the dialog, and the dialog is also cancelable.
        AlertDialogWrapper alertDialog = new AlertDialogWrapper.Builder(context).setMessage(2132017563).setPositiveButton(ye.a(context, 2132017660, null), (dialogInterface, which) -> dialogInterface.dismiss()).setCancelable(true).create();
        alertDialog.show();
        // Stored so the next call to either show method can dismiss it first.
        this.dialog = alertDialog;
    }

    public final void showProgress(Context context, int i) {
        // The throwaway LinearLayout only lets the inflater resolve the root's layout params; with
        // attachToRoot false the view is not added to it.
        View view = (ViewGroup) LayoutInflater.from(context).inflate(2131624259, new LinearLayout(context), false);
        ImageView imageView = (ImageView) view.findViewById(R.id.pspdf__alert_dialog_img);
        ((TextView) view.findViewById(R.id.pspdf__alert_dialog_label)).setText(i);
        SpinnerDrawable spinner = new SpinnerDrawable(context, imageView);
        spinner.ring.backgroundColor = -1;
        spinner.setAlpha(255);
        // Tint the spinner with the color from the theme attribute.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(2130968826, typedValue, true);
        SpinnerDrawable.Ring ring = spinner.ring;
        // A one-entry color list with the index reset to 0 keeps the index inside the new array
        // and draws the spinner in that single themed color.
        ring.colors = new int[]{typedValue.data};
        ring.colorIndex = 0;
        spinner.ring.colorIndex = 0;
        imageView.setImageDrawable(spinner);
        spinner.start();
        // The old dialog is dismissed only after the new view and spinner are ready, just before
        // the new dialog appears.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Not cancelable, so the user cannot close it; it stays until another show call or other
        // code holding the public field dismisses it.
        AlertDialogWrapper alertDialog = new AlertDialogWrapper.Builder(context).setView(view).setCancelable(false).create();
        alertDialog.show();
        this.dialog = alertDialog;
    }
}
