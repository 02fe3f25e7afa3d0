/*
 * Declares the contract between a lock form's view and its listener. FormView shows titles,
 * password hints, per-field errors and toasts, opens a keyboard for a LockType and reports
 * dismissal through DismissCallback. ActionListener receives creation and submission of a token
 * with a verification code.
 */
package app

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract {
    interface FormView {
        interface DismissCallback {
            fun onDismiss()
        }

        interface FieldsListener {
            fun onFieldsChanged()
        }

        fun showError(type: LockFieldType?, message: String)
        fun clearErrors()

        fun showTitleText(text: String)
        fun showSubtitleText(text: String)

        fun showPasswordHint(hint: String)
        fun showPasswordConfirmHint(hint: String)

        fun dismiss(callback: DismissCallback)
        fun showKeyboard(type: LockType)

        fun showToastMessage(message: String)
}

interface ActionListener {
        fun onSubmit(activationToken: String, verificationCode: String)
        fun onCreated()
    }

fun lookup(invoke: Int, args: Any, args1: Array<ReflectionArgument>): ReflectionLookup.LookupResult
}
