/*
 * Declares a listener whose callback reports that a lock was dismissed.
 */
package o;

public interface LockEvents {
    interface OnLockDismissedListener {
        void onSetLockDismissed();
    }
}
