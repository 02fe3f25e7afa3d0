/*
 * Final step after the password is saved: walks from the save callback back to the presenter and
 * calls dismiss on its lock manager.
 */
package app;

final class PasswordSavedCallback implements PasswordLockContract.View.Callback {
    private UserDataSaveCallback parent;

    PasswordSavedCallback(UserDataSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        parent.validationCallback.presenter.helper.dismiss();
    }
}
