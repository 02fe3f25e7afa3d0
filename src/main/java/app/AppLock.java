package app;

import com.prirero.android.PrireRoActivity;

/**
 * The app lock screen as the fingerprint dialog sees it.
 */
public interface AppLock {
    interface LockScreenView {
        /** Called with the activity once the lock screen has gone. */
        interface DismissListener {
            void onDismissed(PrireRoActivity activity);
        }

        void dismiss(DismissListener listener);
    }
}
