/*
 * Drives the change-password screen. start loads lock properties asynchronously, shows the
 * keyboard for the lock type and sets the translated labels. changePassword checks the three
 * fields, shows an error on each failing field and saves the new password only when every check
 * passes. Wrong old passwords use up an attempts counter kept in the appLockPreferences store
 * under appLeftAttempts, where -1 means no count is stored. lockProperties is set only by start's
 * callback, so changePassword needs that callback to have run first.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    /**
     * Reloaded from preferences on every changePassword call, so the stored value carries the
     * count between attempts, not this field.
     */
    private int attemptsLeft;
    private Translator strings = app.AppLockDependencies.stringProvider();
    private LockRepository lockData;
    private LockProperties lockProperties;
    private ChangePasswordContract.View view;

    public ChangePasswordPresenter(LockRepository lockData, ChangePasswordContract.View view) {
        LockComponent.INSTANCE.initialize();
        this.lockData = lockData;
        this.view = view;
    }

    @Override
    public final void start() {
        final ChangePasswordPresenter changePasswordPresenter = this;
        this.lockData.loadProperties(new LockRepository.PropertiesCallback() {
            @Override
            public final void onLoaded(LockProperties lockProperties) {
                changePasswordPresenter.lockProperties = lockProperties;
                // The field is assigned before this check, so a null result is stored and then
                // raises here inside the callback.
                if (lockProperties == null) {
                    throw new RuntimeException("AppLockProperties is NULL!");
                }
                changePasswordPresenter.view.showKeyboard(LockType.fromValue(lockProperties.getLockType()));
            }
        });
        this.view.showTitle(this.strings.translate("app_lock.label.change_password"));
        this.view.showSubtitle(this.strings.translate("app_lock.label.subtitle"));
        this.view.showOldPasswordHint(this.strings.translate("app_lock.label.old_password"));
        this.view.showNewPasswordHint(this.strings.translate("app_lock.label.new_password"));
        this.view.showConfirmNewPasswordHint(this.strings.translate("app_lock.label.confirm_new_password"));
    }

    @Override
    public final void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        if (this.lockData.getCurrent() != null) {
            String currentPassword = this.lockData.getCurrent().lockPassword;
            int minLength = this.lockProperties.getMinLength();
            this.view.clearErrors();
            // -1 means nothing is stored yet, so the count starts at the configured maximum; with
            // a maximum of 5 and nothing stored, attemptsLeft becomes 5.
            if (app.AppLockDependencies.preferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
                this.attemptsLeft = this.lockProperties.getMaxFailedAttempts();
            } else {
                this.attemptsLeft = app.AppLockDependencies.preferences("appLockPreferences").getInt("appLeftAttempts", -1);
            }
            String error;
            if (!currentPassword.equals(oldPassword)) {
                // Clamped at zero: with 1 left, a wrong entry stores 0 and hides the view, and
                // later wrong entries keep storing 0 rather than going negative.
                int i = Math.max(this.attemptsLeft - 1, 0);
                this.attemptsLeft = i;
                app.AppLockDependencies.preferences("appLockPreferences").edit().putInt("appLeftAttempts", i).apply();
                if (this.attemptsLeft == 0) {
                    this.view.hide();
                }
                error = strings.format("app_lock.error.old_password_wrong", Integer.valueOf(this.attemptsLeft));
                this.view.showError(LockFieldType.OLD_PASSWORD, error);
            } else {
                // Empty means no check has failed; each later failing check overwrites it with its
                // own message.
                error = "";
            }
            // The checks are independent, so several fields can show errors at once, and error
            // ends up holding the message of the last failing check.
            if (newPassword.isEmpty()) {
                error = strings.translate("app_lock.error.password_empty");
                this.view.showError(LockFieldType.PASSWORD, error);
            }
            if (!newPassword.equals(confirmPassword)) {
                error = strings.translate("app_lock.error.password_different");
                this.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
            }
            // With a minimum of 4, a 3-character password fails here, and an empty one fails both
            // here and above.
            if (newPassword.length() < minLength) {
                error = strings.format("app_lock.error.password_length", Integer.valueOf(minLength));
                this.view.showError(LockFieldType.PASSWORD, error);
            }
            if (newPassword.equals(currentPassword)) {
                error = strings.translate("app_lock.error.same_old_password");
                this.view.showError(LockFieldType.PASSWORD, error);
            }
            // Runs only when no check failed. The stored count is reset to -1 so the next attempt
            // starts again from the maximum. The view closes only once the repository reports the
            // save done.
            if (error.isEmpty()) {
                app.AppLockDependencies.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
                app.LockUserData passwordUpdate = new app.LockUserData(newPassword);
                final ChangePasswordPresenter changePasswordPresenter = this;
                this.lockData.saveLockData(passwordUpdate, new LockRepository.SaveCallback() {
                    @Override
                    public final void onSaved() {
                        changePasswordPresenter.view.hide();
                        changePasswordPresenter.view.showToastMessage(changePasswordPresenter.strings.translate("app_lock.message.code_saved"));
                    }
                });
                return;
            }
            return;
        }
        // Reached only when the repository has no current lock data.
        throw new RuntimeException("LockData cannot be NULL!");
    }
}
