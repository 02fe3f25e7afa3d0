/*
 * Drives the dialog for changing a lock password. On construction it sets the view to alert mode
 * or digit-keyboard mode from the feature flag and the current event's lock type. changePassword
 * checks the three entered values against the stored user data and the event's minimum length, and
 * every check that fails reports its own field error. Only when none fired is the new password
 * saved through LockDialogs and the dialog dismissed.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class LockPasswordPresenter(
    private val location: LockDialogs,
    private val listener: LockContract.View
) : LockContract.Presenter {

    private val encoder = FeatureFlag.getInstance()
    private val quote = app.AppLockDependencies.stringProvider()

    init {
        if (encoder.isEnabled()) {
            listener.enableAppLockAlert()
        }

        // The digit keyboard is enabled only when an event is current, it has lock properties and
        // its lock type maps to PIN; a null anywhere in the chain compares unequal to PIN.
        if (EventSession.getInstance().currentEvent
            ?.eventLockProperties?.let {
                LockType.fromValue(
                    it.lockType
                )
            } == LockType.PIN) {
            listener.enableDigitKeyboard()
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {

        // Both !! assertions require a current event with lock properties; without them this
        // throws before any error is shown.
        val eventLockProps =
            EventSession.getInstance().currentEvent!!
                .eventLockProperties
        val oldPass = LockDialogs.loadUserData()?.lockPassword
        val passLength = eventLockProps!!.minLength

        listener.clearErrors()

        // error only flags that some check failed, and the checks do not stop at the first
        // failure, so one call can show several errors, PASSWORD getting up to three.
        var error = ""
        // oldPass is null when no user data is stored; the nullable equals then returns false, so
        // any entered old password is rejected.
        if (!oldPass.equals(oldPassword)) {
            error = quote.translate("event_lock.error.old_password_wrong")
            listener.showError(LockFieldType.OLD_PASSWORD, error)
        }
        if (newPassword.isEmpty()) {
            error = quote.translate("event_lock.error.password_empty")
            listener.showError(LockFieldType.PASSWORD, error)
        }
        if (newPassword != confirmPassword) {
            error = quote.translate("event_lock.error.password_different")
            listener.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }
        // With minLength 4, a three-character new password fails here even though it passed the
        // empty check.
        if (newPassword.length < passLength) {
            error = quote.format("event_lock.error.password_length", passLength)
            listener.showError(LockFieldType.PASSWORD, error)
        }
        if (newPassword == oldPassword) {
            error = quote.translate("event_lock.error.same_old_password")
            listener.showError(LockFieldType.PASSWORD, error)
        }

        if (error.isEmpty()){
            // A false result from saveUserData keeps the dialog open and shows a fixed,
            // untranslated toast.
            if (LockDialogs.saveUserData(LockUserData(newPassword))) {
                listener.dismissDialog()
                listener.showToast(quote.translate("event_lock.message.code_saved"))
            } else {
                listener.showToast("ERROR!")
            }
        }

    }
}
