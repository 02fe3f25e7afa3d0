/*
 * Wraps a LockDataSource, fetching lock properties once and serving later requests from memory,
 * while reader lookup and loading pass straight through to the wrapped source.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public final class CachedLockPropertiesSource implements LockPropertiesSource {
    private final LockDataSource dataSource;
    /**
     * Stays null until a fetch succeeds; a failed fetch leaves it null, so the next getProperties
     * call fetches again.
     */
    LockProperties cachedProperties;

    public CachedLockPropertiesSource(LockDataSource availableLocksDataSource) {
        this.dataSource = availableLocksDataSource;
    }
    @Override
    public final void getProperties(final PropertiesCallback propertyCallback) {
        if (cachedProperties == null) {
            dataSource.fetchProperties(new LockDataSource.Callback<LockProperties>() {
                @Override
                public void onSuccess(LockProperties properties) {
                    cachedProperties = properties;
                    propertyCallback.onProperties(properties);
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // Answers synchronously from the cache, unlike the fetch path, which answers whenever
            // the data source calls back.
            propertyCallback.onProperties(cachedProperties);
        }
    }

    @Override
    public LockReader getReader() {
        return dataSource.getReader();
    }

    @Override
    public void load(LockReader reader, LoadCallback callback) {
        dataSource.load(reader, new LoadDoneCallback(callback));
    }


}
