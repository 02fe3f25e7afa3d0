/*
 * Hands out one process-wide lock properties source.
 */
package o;

public class LockSourceProvider {
    private static LockPropertiesSource instance = null;

    private LockSourceProvider() {

    }

    public static LockPropertiesSource getInstance(LockDataSource source) {
        synchronized (LockSourceProvider.class) {
            // Created on the first call; later calls ignore their source argument.
            if (instance == null) {
                instance = new CachedLockPropertiesSource(source);
            }

            return instance;
        }
    }

}
