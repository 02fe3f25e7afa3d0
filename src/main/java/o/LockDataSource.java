/*
 * Declares the backing lock data source: a reader, an asynchronous properties fetch and a load,
 * both reporting success or failure by callback.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public interface LockDataSource {
    public LockReader getReader();

    public void fetchProperties(Callback<LockProperties> callback);

    public void load(LockReader reader, Callback<LockReader> callback);

    public static interface Callback<T> {
        public void onSuccess(T result);

        public void onFailure();
    }

}
