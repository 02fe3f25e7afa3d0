package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import common.DialogBuilder;
import common.Localization;
import common.Translator;

public class NoStorageDialog extends DialogFragment {

    public NoStorageDialog() {
        //Empty fragment constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable and without buttons, so back press and outside touches leave it showing.
        setCancelable(false);
        Translator tr = Localization.getInstance();
        return new DialogBuilder(getActivity())
                .setTitle(tr.translate("general.sd_card_missed"))
                .setMessage(tr.translate("general.insert_sd_card"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
