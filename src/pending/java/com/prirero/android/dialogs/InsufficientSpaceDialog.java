package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import common.DialogBuilder;
import common.Localization;
import common.Translator;

public class InsufficientSpaceDialog extends DialogFragment {

    public InsufficientSpaceDialog() {
        //Empty fragment constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is not cancelable and has no buttons, so back press and outside touches
        // cannot close it.
        setCancelable(false);
        Translator tr = Localization.getInstance();
        return new DialogBuilder(getActivity())
                .setTitle(tr.translate("general.insufficient_storage"))
                .setMessage(tr.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
