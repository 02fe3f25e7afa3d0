/*
 * Tells the user there is no internet connection and offers buttons that open system settings. One
 * button opens Wi-Fi settings; the other opens data roaming or a phone settings screen. Each
 * button is added only when some activity can handle its intent. Both settings screens are started
 * from this fragment for a result with the same request code. Cancel, back or an outside tap
 * cancels the dialog, which notifies the listener given through the setter.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import androidx.appcompat.app.AlertDialog;
import o.TranslationManager;
import o.Translator;

public class NoInternetDialog extends DialogFragment {
    private NoInternetListener noInternetDialogListener;

    public NoInternetDialog() {
        //Empty fragment constructor
    }

    public void setNoInternetDialogListener(NoInternetListener noInternetDialogListener) {
        this.noInternetDialogListener = noInternetDialogListener;
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Translator tr = TranslationManager.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(tr.translate("instantiation.internet_connection_missed"))
                .setMessage(tr.translate("instantiation.turn_on_internet_connection"))
                .setNegativeButton(tr.translate("general.cancel"), new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int is) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.alert);
        Intent wifiIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // resolveActivity returns null when no installed activity handles the intent, so the Wi-Fi
        // button is left off rather than failing on click.
        if (wifiIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            final NoInternetDialog fragment = this;
            builder.setPositiveButton(tr.translate("instantiation.turn_on_wifi"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            fragment.startActivityForResult(wifiIntent, 27083);
                        }
                    });
        }
        final Intent networkIntent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
        // If roaming settings cannot be resolved, the intent is pointed at an explicit phone
        // settings component. The check below then decides whether that target exists.
        if (networkIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            networkIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
        }
        if (networkIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            NoInternetDialog fragment = this;
            builder.setNeutralButton(tr.translate("instantiation.turn_on_networking_internet"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            fragment.startActivityForResult(networkIntent, 27083);
                        }
                    });
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The cancel button's dialog.cancel() and the back or outside-tap cancels all arrive here;
        // the listener is optional.
        if (noInternetDialogListener != null) {
            noInternetDialogListener.onCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        // Keeps a retained dialog from being dismissed while its view is torn down on a
        // configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public interface NoInternetListener {
        void onCancelled();
    }
}
