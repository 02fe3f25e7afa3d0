/*
 * Adapts the lock repository's generic callbacks to one-method callbacks: loading properties hands
 * on the loaded result, saving reports completion, and getCurrent reads the stored user data.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

import app.LockUserData;

/**
 * The app lock repository as the change-password screen and the lock timeout read it.
 */
public interface LockRepository extends app.LockRepository {
    interface PropertiesCallback {
        void onLoaded(LockProperties lockProperties);
    }

    interface SaveCallback {
        void onSaved();
    }

    /**
     * Only onSuccess is overridden, so the loaded properties go straight to onLoaded.
     */
    default void loadProperties(PropertiesCallback callback) {
        loadProperties(new Callback<LockProperties>() {
            @Override
            public void onSuccess(LockProperties result) {
                callback.onLoaded(result);
            }
        });
    }

    default LockUserData getCurrent() {
        return getUserData();
    }

    /**
     * onSaved runs from the generic callback's onComplete and carries no result.
     */
    default void saveLockData(LockUserData userData, SaveCallback callback) {
        saveUserData(userData, new Callback<LockUserData>() {
            @Override
            public void onComplete() {
                callback.onSaved();
            }
        });
    }
}
