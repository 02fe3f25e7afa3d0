package app;

/**
 * The screen that sets the app lock password, and its presenter.
 */
public interface PasswordLockContract {
    interface View extends LockContract.FormView {
        /** Runs once the screen has gone after the password was saved. */
        interface Callback extends LockContract.FormView.DismissCallback {
            void onComplete();

            @Override
            default void onDismiss() {
                onComplete();
            }
        }
    }

    interface Presenter {
        void start();

        void submitPassword(String password, String confirmPassword);
    }
}
