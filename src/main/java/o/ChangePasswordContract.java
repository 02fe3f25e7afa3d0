package o;

/**
 * The dialog that changes the app lock password, and its presenter.
 */
public interface ChangePasswordContract {
    interface View extends LockContract.LockView {
    }

    interface Presenter {
        void start();

        void changePassword(String oldPassword, String newPassword, String confirmPassword);
    }
}
