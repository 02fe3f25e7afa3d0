package o;

/**
 * The pending app lock reset, read from the lock preferences where the lock screen stored its
 * reset code ("resetAppCode"); lock.read() reloads it.
 */
public final class ResetCodeStore {
    public static final ResetCodeStore lock = new ResetCodeStore();

    private static ResetCodeInfo current;

    private ResetCodeStore() {
    }

    public void read() {
        String code = app.AppLockDependencies.preferences("appLockPreferences").getString("resetAppCode", "");
        current = code == null || code.isEmpty() ? null : new ResetCodeInfo(code, "");
    }

    public static ResetCodeInfo get() {
        return current;
    }
}
