package o;

public final class AppLockState {
    public boolean enabled;
    /** Whether the app is in the foreground (cleared when it goes to the background). */
    public boolean isInForeground;

    public static AppLockState instance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder idiom creates the instance on the first getInstance call.
     */
    public static final class Holder {
        private static final AppLockState INSTANCE = new AppLockState();

        public static AppLockState getInstance() {
            return INSTANCE;
        }
    }

    private AppLockState() {
    }

    /** The app lock has been passed. */
    public static void unlock() {
        Holder.INSTANCE.enabled = false;
    }
}
