package o;

import com.prirero.android.intents.ResetAppLockIntent;

/**
 * The app lock reset link the app was opened with: the code it carries (its token) and its e-mail
 * address. AppLockManager.resetCode compares that code with the one the lock screen issued
 * (AppContext.getCurrentCode()); lock.read() takes the link kept last.
 */
public final class ResetCodeStore {
    public static final ResetCodeStore lock = new ResetCodeStore();

    private static ResetCodeInfo current;

    private ResetAppLockIntent link;

    private ResetCodeStore() {
    }

    /** Keeps a reset link that opened the app. */
    public void keep(ResetAppLockIntent link) {
        this.link = link;
    }

    public void read() {
        current = link == null || link.token == null ? null : new ResetCodeInfo(link.token, link.email);
    }

    public static ResetCodeInfo get() {
        return current;
    }
}
