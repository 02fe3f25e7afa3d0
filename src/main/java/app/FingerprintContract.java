package app;

/**
 * The fingerprint dialog of the app lock screen, and its presenter.
 */
public interface FingerprintContract {
    interface View extends o.FingerprintViewSource.View {
    }

    interface Presenter {
        void onAuthenticated();
    }
}
