/*
 * Shows a fixed, translated warning that storage is insufficient, with an alert icon and no
 * buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import androidx.appcompat.app.AlertDialog;
import o.TranslationManager;
import o.Translator;

public class InsufficientSpaceDialog extends DialogFragment {

    public InsufficientSpaceDialog() {
        //Empty fragment constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancellation is off and no buttons are added, so back presses and outside taps do not
        // close it. Only code can dismiss it.
        setCancelable(false);
        Translator tr = TranslationManager.getInstance();
        return new AlertDialog.Builder(getActivity())
                .setTitle(tr.translate("general.insufficient_storage"))
                .setMessage(tr.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
