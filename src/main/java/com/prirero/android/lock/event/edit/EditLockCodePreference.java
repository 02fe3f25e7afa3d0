/*
 * Settings entry that opens EditLockCodeDialog to change the event lock code, and acts as the
 * LockContract.View of a LockPasswordPresenter. The dialog submits entered passwords to this
 * preference's presenter. The view methods forward errors, error clearing and dismissal to the
 * dialog, and show toasts.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.watkins.R;

import o.LockContract;
import o.LockDialogs;
import o.LockPasswordPresenter;

public class EditLockCodePreference extends DialogPreference implements LockContract.View {

    /**
     * Package-private so that EditLockCodeDialog can reach it in onDismiss.
     */
    LockContract.Presenter presenter;
    public EditLockCodeDialog dialog;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    public EditLockCodePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The presenter is built before the arguments bundle, so any flag set during its
        // construction is included.
        presenter = new LockPasswordPresenter(LockDialogs.INSTANCE, this);

        setDialogLayoutResource(R.layout.preference_layout_edit_lock_code);
        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        setDialogTitle(null);
        dialog = new EditLockCodeDialog();

        // Arguments for the dialog fragment
        Bundle bundle = new Bundle();
        bundle.putString(EditLockCodeDialog.KEY_ARG, getKey());
        // The booleans are copied into the bundle, so calling enableDigitKeyboard or
        // enableAppLockAlert after construction changes only this preference's fields, not these
        // arguments.
        bundle.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard);
        bundle.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert);
        dialog.setArguments(bundle);
    }


    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setSubtitleText(String subtitle) {
        setSummary(subtitle);
    }

    @Override
    public final void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public final void enableDigitKeyboard() {
        showDigitKeyboard = true;
    }

    @Override
    public final void enableAppLockAlert() {
        showAppLockAlert = true;
    }

    @Override
    public final void showError(LockFieldType fieldType, String errorMsg) {
        // Delegates to the dialog, whose layouts exist only after its onBindDialogView has run.
        dialog.showError(fieldType, errorMsg);
    }

    @Override
    public final void clearErrors() {
        dialog.clearErrors();
    }

    @Override
    public final void showToast(String msg) {
        // Posted to the main looper so callers on any thread can use it, since a Toast has to be
        // shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
    }

}
