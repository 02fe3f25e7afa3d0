/*
 * Backs the lock screen in two ways. It reads lock properties from the app_lock.json asset on a
 * background task. It keeps the user's password and fingerprint flag as one string in the
 * appLockPreferences preferences. The fetchProperties and load entry points both go through
 * loadProperties, so each request parses the asset again. getReader returns this same object.
 */
package app;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.InputStream;

import o.BackgroundTask;

public final class LockStore implements AppLockRepository, AppLockStorage, o.LockRepository, o.LockDataSource, o.LockReader {
    @Override
    public final void loadProperties(final LockRepository.Callback<LockProperties> callback) {
        new BackgroundTask() {
            // will be set after load
            private LockProperties props;

            @Override
            public final void doInBackground() throws Exception {
                InputStream inputStream = AppLockDependencies.context().getAssets().open("app_lock.json");
                props = ObjectMapperFactory.getObjectMapper().readValue(inputStream, LockProperties.class);
            }

            @Override
            public final void onSuccess() {
                callback.onSuccess(props);
            }

            @Override
            public final void onError(Throwable cause) {
                // Failures are only logged, and the callback gets neither onSuccess nor any error
                // notice, so callers receive no result.
                ErrorLogger.log(cause);
            }
        }.execute();
    }

    @Override
    public final LockUserData getUserData() {
        String userData = AppLockDependencies.preferences("appLockPreferences").getString("appLockUserData", "");
        // An absent key yields the default empty string, which maps to a null result.
        if (!userData.isEmpty()) {
            // the password may itself contain the separator, the trailing flag never does
            int separator = userData.lastIndexOf(';');
            // For example, "ab;c;true" splits at index 4 into password "ab;c" and flag true.
            return new LockUserData(userData.substring(0, separator), Boolean.parseBoolean(userData.substring(separator + 1)));
        }
        return null;
    }

    @Override
    public final void saveUserData(LockUserData userData, LockRepository.Callback<LockUserData> callback) {
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getUserData already sees the new value.
        AppLockDependencies.preferences("appLockPreferences").edit().putString("appLockUserData", userData.lockPassword + ";" + userData.useFingerprint).apply();
        callback.onComplete();
    }

    @Override
    public final o.LockReader getReader() {
        return this;
    }

    @Override
    public final void fetchProperties(final o.LockDataSource.Callback<LockProperties> callback) {
        loadProperties(new LockRepository.Callback<LockProperties>() {
            @Override
            public void onSuccess(LockProperties result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public final void load(final o.LockReader reader, final o.LockDataSource.Callback<o.LockReader> callback) {
        loadProperties(new LockRepository.Callback<LockProperties>() {
            @Override
            public void onSuccess(LockProperties result) {
                // The loaded properties are discarded; loading only delays handing the given
                // reader back.
                callback.onSuccess(reader);
            }
        });
    }
}
