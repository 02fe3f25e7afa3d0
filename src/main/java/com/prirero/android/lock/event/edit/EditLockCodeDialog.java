/*
 * Preference dialog fragment for changing the event lock code through three masked fields: old,
 * new and confirmed password. Its arguments, set by EditLockCodePreference, choose either a digit
 * keyboard for the new fields or an alert that replaces all the fields when the app lock is on.
 * onClick records the button, and on OK onDismiss hands the entered text to the preference's
 * presenter. showError and clearErrors, reached through the preference, mark fields and re-show
 * the dialog. The views are looked up in onBindDialogView, so every other view-touching method
 * needs that to have run first.
 */
package com.prirero.android.lock.event.edit;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.watkins.R;

import o.InputEditText;
import o.TranslationManager;
import o.Translator;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    /**
     * These keys are looked up through TranslationManager; the app-lock message below is shown as
     * it is, without translation.
     */
    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";
    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";

    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private InputEditText oldPasswordTextInputEditText;
    private InputEditText newPasswordTextInputEditText;
    private InputEditText newPasswordConfirmTextInputEditText;
    private TextView editLockSubtitleTextView;
    /**
     * EditLockCodePreference fills these argument keys; "key" is also the argument name that
     * PreferenceDialogFragmentCompat reads to look up its preference.
     */
    public static final String KEY_ARG = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;
    /**
     * Captured in onDismiss so that showError can show the same dialog again; it stays null until
     * the first dismissal.
     */
    private AlertDialog alertDialog;
    /**
     * Holds the last button pressed, set in onClick and read in onDismiss; 0 matches no
     * DialogInterface button constant, since those are all negative.
     */
    private int whichButtonClicked;

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);
        oldPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = (TextInputLayout) view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = (InputEditText) view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = (InputEditText) view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = (InputEditText) view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = (TextView) view.findViewById(R.id.event_lock_subtitle);
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();
    }

    /**
     * The old password always uses a text password field; only the new and confirm fields switch
     * between digits and text.
     */
    private void useDigitKeyboard() {
        if (showDigitKeyboard) {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // TYPE_CLASS_NUMBER carries no password variation, so the transformation method is
            // what masks the entered digits.
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Hides all three inputs and overwrites the translated subtitle, leaving only the message;
     * onDismiss then skips submitting.
     */
    private void showAppLockAlert() {
        if (showAppLockAlert) {
            oldPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
            editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {
        Translator translations = TranslationManager.getInstance();
        oldPasswordTextInputLayout.setHint(translations.translate(PASSWORD_OLD_HINT_TEXT));
        newPasswordTextInputLayout.setHint(translations.translate(PASSWORD_NEW_HINT_TEXT));
        newPasswordConfirmTextInputLayout.setHint(translations.translate(PASSWORD_CONFIRM_HINT_TEXT));
        editLockSubtitleTextView.setText(translations.translate(SUBTITLE_TEXT));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.whichButtonClicked = which;
    }


    @Override
    public void onDialogClosed(boolean positiveResult) {
        // NO_OP
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        alertDialog = (AlertDialog) dialog;
        // Submits only on the positive button, and never while the app-lock alert is shown.
        // Resetting the button to 0 first stops a later dismissal from submitting the same input
        // again.
        if (!showAppLockAlert && this.whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {
            this.whichButtonClicked = 0;
            String oldPassword = oldPasswordTextInputEditText.getText().toString();
            String newPassword = newPasswordTextInputEditText.getText().toString();
            String confirmPassword = newPasswordConfirmTextInputEditText.getText().toString();
            ((EditLockCodePreference) getPreference()).presenter.changePassword(oldPassword, newPassword, confirmPassword);
        }
        super.onDismiss(dialog);
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return this.getPreference();
    }

    /**
     * Sets the error on the layout matching fieldType, and any other type sets nothing. Afterwards
     * it shows the dialog captured in onDismiss again so the user can correct the input; before
     * any dismissal alertDialog is null and no dialog is shown.
     */
    public void showError(LockFieldType fieldType, String errorMsg) {
        switch (fieldType) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(errorMsg);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(errorMsg);
                break;
            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(errorMsg);
                break;
            default:
                break;
        }
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Turns error display off and empties the error text on all three layouts.
     */
    public void clearErrors() {
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

}
