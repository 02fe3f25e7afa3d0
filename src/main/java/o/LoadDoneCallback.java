/*
 * Adapts a LockPropertiesSource.LoadCallback to the reader-typed LockDataSource.Callback that
 * CachedLockPropertiesSource.load hands to its data source.
 */
package o;

// Only the failure path notifies the load callback.
final class LoadDoneCallback implements LockDataSource.Callback<LockReader> {
    private LockPropertiesSource.LoadCallback callback;

    LoadDoneCallback(LockPropertiesSource.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LockReader reader) {

    }

    @Override
    public void onFailure() {
        callback.onDone();
    }
}
