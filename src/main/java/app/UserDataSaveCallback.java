package app;

/**
 * Once the new password is saved, closes the set-password screen.
 */
final class UserDataSaveCallback implements LockRepository.Callback<LockUserData> {
    final PasswordValidationCallback validationCallback;

    UserDataSaveCallback(PasswordValidationCallback validationCallback) {
        this.validationCallback = validationCallback;
    }

    @Override
    public void onComplete() {
        validationCallback.presenter.view.dismiss(new PasswordSavedCallback(this));
    }
}
