package o

import com.prirero.android.lock.data.LockFieldType

/**
 * The event lock screens: the one that sets the code and the one that asks for it.
 */
interface EventLockContract {
    interface View : SessionPresenter.FingerprintView {
        fun clearErrors()
        fun showError(type: LockFieldType, message: String)
        fun showToastMessage(message: String)
    }

    /** The set screen's presenter saves a code; the ask screen's checks one. */
    interface Presenter {
        fun savePassword(password: String, confirmation: String) {}
        fun checkFingerprint() {}
        fun verifyPassword(password: String) {}
        fun loadLeftAttempts() {}
    }
}
