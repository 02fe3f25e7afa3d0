package app;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock's properties (from app_lock.json) and its stored user data.
 */
public interface LockRepository {
    void loadProperties(Callback<LockProperties> callback);

    LockUserData getUserData();

    void saveUserData(LockUserData userData, Callback<LockUserData> callback);

    /** A load delivers onSuccess, a save onComplete. */
    interface Callback<T> {
        default void onSuccess(T result) {
        }

        default void onComplete() {
        }
    }
}
