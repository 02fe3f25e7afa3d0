package o;

/**
 * Whether the app lock is set; while it is, the event lock code cannot be changed.
 */
public final class FeatureFlag {
    private static final FeatureFlag INSTANCE = new FeatureFlag();

    private FeatureFlag() {
    }

    public static FeatureFlag getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return app.AppLockDependencies.lockRepository().getUserData() != null;
    }
}
