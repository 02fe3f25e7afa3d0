/*
 * Drives the password-setup lock screen. start loads the lock properties and fills the view with a
 * keyboard for the lock type, plus a translated title, subtitle and field hints. submitPassword
 * loads the properties again and hands the entered pair to PasswordValidationCallback, which
 * validates and saves. Once saving completes, PasswordSavedCallback dismisses the screen through
 * this presenter's helper.
 */
package app;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class PasswordLockPresenter implements PasswordLockContract.Presenter {
    /**
     * Package-private fields are read directly by PasswordValidationCallback and
     * PasswordSavedCallback.
     */
    o.Translator stringProvider = AppLockDependencies.stringProvider();
    PasswordLockContract.View view;
    o.AppLockManager helper = o.AppLockManager.getInstance();
    LockRepository lockModel;
    TaskExecutor executor = TaskExecutor.Provider.get();

    public PasswordLockPresenter(LockRepository lockModel, PasswordLockContract.View view) {
        this.lockModel = lockModel;
        this.view = view;
    }

    @Override
    public final void start() {
        final PasswordLockPresenter presenter = this;
        lockModel.loadProperties(new LockRepository.Callback<LockProperties>() {
            @Override
            public final void onSuccess(LockProperties properties) {
                presenter.view.showKeyboard(LockType.fromValue(properties.getLockType()));
                // Title and subtitle come as translation keys from the properties, while the two
                // hints use fixed keys.
                presenter.view.showTitleText(presenter.stringProvider.translate(properties.getLockTitle()));
                presenter.view.showSubtitleText(presenter.stringProvider.translate(properties.getLockSubtitle()));
                presenter.view.showPasswordHint(presenter.stringProvider.translate("app_lock.label.password"));
                presenter.view.showPasswordConfirmHint(presenter.stringProvider.translate("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void submitPassword(String password, String confirmPassword) {
        lockModel.loadProperties(new PasswordValidationCallback(this, password, confirmPassword));
    }
}
