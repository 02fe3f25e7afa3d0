/*
 * Shows a non-cancelable dialog with an EditText prefilled with the last used custom DS URL.
 * newInstance stores the listener in a field and puts the URL into the fragment arguments under
 * LAST_USED_CUSTOM_DS_URL. onCreateDialog reads the URL back from there when it builds the dialog.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import androidx.appcompat.app.AlertDialog;

public class DsOverrideDialog extends DialogFragment {

    /**
     * Bundle key for the prefilled URL; arguments survive fragment recreation, unlike the listener
     * field.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";
    private OverrideListener mListener;
    private EditText mAddress;

    public interface OverrideListener {
    }

    public static DsOverrideDialog newInstance(String lastUsedDsUrl, OverrideListener overrideListener) {
        DsOverrideDialog d = new DsOverrideDialog();
        d.setDsOverrideDialog(overrideListener);

        // Supply the last used DS URL as an argument.
        Bundle args = new Bundle();
        // A null URL is allowed, because setText treats null as empty text and the field starts
        // blank.
        args.putString(LAST_USED_CUSTOM_DS_URL, lastUsedDsUrl);
        d.setArguments(args);

        return d;
    }

    private void setDsOverrideDialog(OverrideListener overrideListener) {
        this.mListener = overrideListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Requires the arguments that newInstance sets, so the dialog must be created through that
        // factory.
        String lastDsUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        this.setCancelable(false);

        // The inflated root must be an EditText, because it is cast and used directly as the
        // dialog's view.
        mAddress = (EditText) inflater.inflate(R.layout.dialog_ds_override, null);
        mAddress.setText(lastDsUrl);

        builder.setView(mAddress)
                .setTitle("DS Override")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        mAddress.getText();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        return builder.create();
    }
}
