package app;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class PasswordLockPresenter implements PasswordLockContract.Presenter {
    StringProvider stringProvider = Injector.stringProvider();
    PasswordLockContract.View view;
    LockHelper helper = LockHelper.getInstance();
    LockModel lockModel;
    TaskExecutor executor = TaskExecutor.Provider.get();

    public PasswordLockPresenter(LockModel lockModel, PasswordLockContract.View view) {
        this.lockModel = lockModel;
        this.view = view;
    }

    @Override
    public final void start() {
        final PasswordLockPresenter presenter = this;
        lockModel.loadProperties(new LockModel.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(LockProperties properties) {
                presenter.view.showKeyboard(LockType.fromValue(properties.getLockType()));
                presenter.view.showTitleText(presenter.stringProvider.getString(properties.getLockTitle()));
                presenter.view.showSubtitleText(presenter.stringProvider.getString(properties.getLockSubtitle()));
                presenter.view.showPasswordHint(presenter.stringProvider.getString("app_lock.label.password"));
                presenter.view.showPasswordConfirmHint(presenter.stringProvider.getString("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void submitPassword(String password, String confirmPassword) {
        lockModel.loadProperties(new PasswordValidationCallback(this, password, confirmPassword));
    }
}
