/*
 * Adapts LockRepository's Callback-based loadProperties and saveUserData to single-method
 * listeners, and exposes getUserData under another name. Each default method wraps its listener in
 * an anonymous Callback that overrides one method: onSuccess for loading, onComplete for saving.
 */
package app;

import com.prirero.android.lock.data.LockProperties;

/**
 * The lock repository as the app lock screen reads it.
 */
public interface AppLockRepository extends LockRepository {
    interface PropertiesListener {
        void onLoaded(LockProperties properties);
    }

    interface SaveListener {
        void onSaved();
    }

    default void loadLockProperties(PropertiesListener listener) {
        loadProperties(new Callback<LockProperties>() {
            @Override
            public void onSuccess(LockProperties result) {
                listener.onLoaded(result);
            }
        });
    }

    default LockUserData lockSettings() {
        return getUserData();
    }

    default void saveLockSettings(LockUserData settings, SaveListener listener) {
        // Only onComplete is passed on to the listener.
        saveUserData(settings, new Callback<LockUserData>() {
            @Override
            public void onComplete() {
                listener.onSaved();
            }
        });
    }
}
