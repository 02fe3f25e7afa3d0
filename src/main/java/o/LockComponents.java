package o;

/**
 * The app lock's properties source, built once over the lock store.
 */
public final class LockComponents {
    private LockComponents() {
    }

    public static LockPropertiesSource getLockComponent() {
        return LockSourceProvider.getInstance(app.AppLockDependencies.lockRepository());
    }
}
