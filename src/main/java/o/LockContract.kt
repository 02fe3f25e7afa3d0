/*
 * Declares the contracts between a password-change presenter and its views. The presenter takes
 * the old, new and confirmation passwords, and the views report errors per field type, show toasts
 * and dismiss or hide themselves.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract {
    fun first(): Int
    fun second(): Int
    fun third(): Int

    /**
     * Reports the three passwords on success, and completion through a separate call.
     */
    interface Callback {
        fun onSuccess(oldPassword: String, newPassword: String, confirmPassword: String)
        fun onDone()
    }

    /** The event lock code preference, as its presenter drives it. */
    interface View {
        fun dismissDialog()
        fun enableDigitKeyboard()
        fun enableAppLockAlert()
        fun showError(fieldType: LockFieldType, errorMsg: String)
        fun clearErrors()
        fun showToast(msg: String)
    }

    interface Presenter {
        fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String)
    }

    /**
     * Besides errors and toasts, sets up the keyboard for a lock type and shows the hint, title
     * and subtitle texts.
     */
    interface LockView {
        fun showKeyboard(lockType: LockType)
        fun showOldPasswordHint(hint: String)
        fun showNewPasswordHint(hint: String)
        fun showConfirmNewPasswordHint(hint: String)
        fun showTitle(title: String)
        fun showSubtitle(subtitle: String)
        fun showToastMessage(message: String)
        fun showError(type: LockFieldType, message: String)
        fun clearErrors()
        fun hide()
    }
}
