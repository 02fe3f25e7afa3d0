/*
 * Shows a translated confirm dialog whose ok and cancel click handlers come from the caller.
 * showSelf stores any non-null handlers in fields, then passes the translation keys to the
 * parent's showSelf. onBuilderConstructed attaches whatever handlers the fields hold when it runs.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;

public class YesNoDialog extends SimpleDialog {

    /**
     * Both defaults do nothing, so a button without a caller handler just closes the dialog.
     */
    private DialogInterface.OnClickListener onYesListener = (dialog, which) -> { };
    private DialogInterface.OnClickListener onNoListener = (dialog, which) -> { };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remade by the fragment manager (a rotation, a restored process) the dialog has lost the
        // caller's listeners, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onBuilderConstructed(AlertDialog.Builder builder) {
        builder.setPositiveButton(
                trHelper.translate("general.ok"), onYesListener);
        builder.setNegativeButton(
                trHelper.translate("general.cancel"), onNoListener);
    }

    public void showSelf(FragmentManager fragmentManager,
                                String titleTranslationKey,
                                String messageTranslationKey,
                                DialogInterface.OnClickListener onPositiveListener) {
        // Passing null for the negative handler keeps the no-op default.
        showSelf(fragmentManager, titleTranslationKey, messageTranslationKey, onPositiveListener, null);
    }

    public void showSelf(FragmentManager fragmentManager,
                                String titleTranslationKey,
                                String messageTranslationKey,
                                DialogInterface.OnClickListener onPositiveListener,
                                DialogInterface.OnClickListener onNegativeListener) {
        // A null argument leaves the current handler in place, including one stored by an earlier
        // showSelf call on the same instance.
        if (onPositiveListener != null) {
            onYesListener = onPositiveListener;
        }
        if (onNegativeListener != null) {
            onNoListener = onNegativeListener;
        }
        super.showSelf(fragmentManager, titleTranslationKey, messageTranslationKey);
    }

    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }
}
