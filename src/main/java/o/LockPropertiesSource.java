/*
 * Declares the lock properties API used by callers, with callbacks for delivered properties and
 * for a finished load; CachedLockPropertiesSource implements it.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public interface LockPropertiesSource {
    void getProperties(PropertiesCallback callback);

    LockReader getReader();

    void load(LockReader reader, LoadCallback callback);

    interface PropertiesCallback {
        void onProperties(LockProperties props);
    }

    interface LoadCallback {
        void onDone();
    }

}
