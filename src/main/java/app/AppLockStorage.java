/*
 * The fingerprint dialog's view of LockRepository: load returns getUserData directly, and save
 * reports completion through SaveCallback from the anonymous Callback's onComplete.
 */
package app;

/**
 * The lock repository as the fingerprint dialog reads it.
 */
public interface AppLockStorage extends LockRepository {
    interface SaveCallback {
        void onSaved();
    }

    default LockUserData load() {
        return getUserData();
    }

    default void save(LockUserData settings, SaveCallback callback) {
        saveUserData(settings, new Callback<LockUserData>() {
            @Override
            public void onComplete() {
                callback.onSaved();
            }
        });
    }
}
