package app;

/**
 * The app lock's user data: its password and whether unlocking by fingerprint is on.
 */
public final class LockUserData {
    public String lockPassword;
    public boolean useFingerprint;

    public LockUserData(String lockPassword) {
        this(lockPassword, false);
    }

    public LockUserData(String lockPassword, boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
