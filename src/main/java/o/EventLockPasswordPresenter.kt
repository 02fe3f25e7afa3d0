/*
 * Validates a new event-lock password and its confirmation, reports each failed check on the
 * matching view field, and saves the password only when every check passes.
 */
package o

import com.prirero.android.lock.data.LockFieldType

class EventLockPasswordPresenter(private var addImageView: EventLockContract.View) : EventLockContract.Presenter {
    private var strings: Translator = app.AppLockDependencies.stringProvider()
    private var location: LockDialogs = LockDialogs

    override fun savePassword(password: String, confirmation: String) {
        var errorMessage = ""
        // Both the current event and its lock properties must be present; a null in either throws
        // here.
        val eventLock = EventSession.getInstance().currentEvent!!
        val minLength = eventLock.eventLockProperties!!.minLength

        addImageView.clearErrors()

        if (password.isEmpty()) {
            errorMessage = strings.translate("event_lock.error.password_empty")
            addImageView.showError(LockFieldType.PASSWORD, errorMessage)
        }

        if (password != confirmation) {
            errorMessage = strings.translate("event_lock.error.password_different")
            addImageView.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
        }

        // The checks are not exclusive: with minLength 4, an empty password that matches its
        // confirmation triggers both the empty and the length error on PASSWORD.
        if (password.length < minLength) {
            errorMessage = strings.format("event_lock.error.password_length", minLength)
            addImageView.showError(LockFieldType.PASSWORD, errorMessage)
        }

        // errorMessage keeps the last failure, so it is empty only when all three checks passed;
        // if saveUserData returns false, the view stays open with no message.
        if (errorMessage.isEmpty()) {
            if (LockDialogs.saveUserData(LockUserData(password))) {
                addImageView.showToastMessage(strings.translate("event_lock.message.code_saved"))
                addImageView.hideView()
            }
        }
    }
}
