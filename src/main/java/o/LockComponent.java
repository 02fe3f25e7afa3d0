package o;

/**
 * Readies the app lock before a lock screen's presenter uses it: loads the lock properties.
 */
public enum LockComponent {
    INSTANCE;

    public void initialize() {
        AppLockManager.getInstance().loadProperties();
    }
}
