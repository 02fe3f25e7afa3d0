/*
 * Once lock properties finish loading, shows the lock screen if the app is locked, a lock reader
 * exists and the time away exceeds the configured expiration.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

public final class LockTimeoutListener implements LockRepository.PropertiesCallback {
    private FragmentManager fragmentManager;
    private AppLockManager lockSettings;

    public LockTimeoutListener(AppLockManager lockSettings, FragmentManager fragmentManager) {
        this.lockSettings = lockSettings;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onLoaded(LockProperties lockProperties) {
        if (this.lockSettings.isLocked() && AppLockManager.hasLockReader()) {
            // Reading removes the appLockTime mark, so each mark is used up once and a missing
            // mark returns -1, which also forces the lock; an expiration of 5 gives a 300000 ms
            // threshold.
            long elapsedSince = TimeTracker.elapsedSince("appLockTime");
            // expiration time is in minutes
            if (elapsedSince == -1 || elapsedSince > ((long) (this.lockSettings.getProperties().getExpirationTime() * 60000))) {
                this.lockSettings.show(LockCommand.SHOW_LOCK, this.fragmentManager);
            }
        }
    }
}
