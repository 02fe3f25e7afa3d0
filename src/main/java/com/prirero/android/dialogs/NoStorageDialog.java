/*
 * Shows a fixed, translated notice that the SD card is missing, with an alert icon and no buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import androidx.appcompat.app.AlertDialog;
import o.TranslationManager;
import o.Translator;

public class NoStorageDialog extends DialogFragment {

    public NoStorageDialog() {
        //Empty fragment constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancellation off and no buttons, the user cannot close it. It stays until code
        // dismisses it.
        setCancelable(false);
        Translator tr = TranslationManager.getInstance();
        return new AlertDialog.Builder(getActivity())
                .setTitle(tr.translate("general.sd_card_missed"))
                .setMessage(tr.translate("general.insert_sd_card"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
