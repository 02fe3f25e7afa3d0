/*
 * Validates a submitted password against the loaded lock properties, marks each failing field on
 * the view, and saves the password only when every check passes.
 */
package app;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;

final class PasswordValidationCallback implements LockRepository.Callback<LockProperties> {
    final PasswordLockPresenter presenter;
    private String password;
    private String confirmPassword;

    PasswordValidationCallback(PasswordLockPresenter presenter, String password, String confirmPassword) {
        this.presenter = presenter;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void onSuccess(LockProperties properties) {
        int minLength = properties.getMinLength();
        // Errors from an earlier submission are cleared first, so only the failures of this
        // attempt stay shown.
        presenter.view.clearErrors();
        String error = "";
        if (password.isEmpty()) {
            String errorMessage = presenter.stringProvider.translate("app_lock.error.password_empty");
            presenter.view.showError(LockFieldType.PASSWORD, errorMessage);
            error = errorMessage;
        }
        // The checks do not exclude each other; a later failure overwrites error, but only whether
        // it is empty decides the save.
        if (!password.equals(confirmPassword)) {
            error = presenter.stringProvider.translate("app_lock.error.password_different");
            presenter.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
        }
        // With minLength 4, "abc" fails here even when it matches its confirmation.
        if (password.length() < minLength) {
            error = presenter.stringProvider.format("app_lock.error.password_length", minLength);
            presenter.view.showError(LockFieldType.PASSWORD, error);
        }
        if (error.isEmpty()) {
            LockUserData userData = new LockUserData(password);
            presenter.lockModel.saveUserData(userData, new UserDataSaveCallback(this));
        }
    }
}
