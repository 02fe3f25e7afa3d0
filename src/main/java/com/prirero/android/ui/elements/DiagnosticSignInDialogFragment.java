/*
 * Shows a non-cancelable dialog that asks for a diagnostic password and calls a
 * PasswordMatchListener when the typed text matches an entry in a fixed list. newInstance creates
 * the fragment and stores the listener. onCreateDialog inflates an EditText, fills the title and
 * message from the Translator and wires the two buttons. The check runs only on OK; a mismatch or
 * Cancel dismisses the dialog with no callback.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.watkins.R;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import o.TranslationManager;
import o.Translator;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    private String mEnteredPassword;
    private PasswordMatchListener mListener;
    /**
     * List.contains compares with exact, case-sensitive String.equals.
     */
    private List<String> passwords = Arrays.asList("DIAGNOSTIC_PASSWORD_1", "DIAGNOSTIC_PASSWORD_2", "DIAGNOSTIC_PASSWORD_3");

    public static DiagnosticSignInDialogFragment newInstance(PasswordMatchListener passwordMatchListener) {
        DiagnosticSignInDialogFragment diagnosticSignInDialogFragment = new DiagnosticSignInDialogFragment();
        diagnosticSignInDialogFragment.setMatchedPasswordListener(passwordMatchListener);
        return diagnosticSignInDialogFragment;
    }

    /**
     * The listener lives only in a field, not in the arguments Bundle, so a fragment recreated by
     * the system has a null listener and the callback is skipped.
     */
    private void setMatchedPasswordListener(PasswordMatchListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout's root is cast and used directly as the EditText, so the layout must be a
        // single EditText view.
        final EditText input = (EditText) inflater.inflate(R.layout.prirero_diagnostic_sign_in_dialog_layout, null);
        Translator translator = TranslationManager.getInstance();

        // Blocks back presses and outside taps, leaving the two buttons as the only way to close
        // the dialog.
        this.setCancelable(false);

        // Captured so the click handler can hand the fragment's context to the listener.
        final DiagnosticSignInDialogFragment d = this;
        builder.setView(input)
                .setTitle(translator.translate("diagnostic.validation.alert.title"))
                .setMessage(translator.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mEnteredPassword = input.getText().toString();
                        if (passwords.contains(mEnteredPassword)) {
                            if (mListener != null) {
                                mListener.onPasswordMatched(d.getContext());
                            }
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing. The dialog was canceled
                    }
                });

        return builder.create();
    }

    public interface PasswordMatchListener {
        void onPasswordMatched(Context context);
    }
}
