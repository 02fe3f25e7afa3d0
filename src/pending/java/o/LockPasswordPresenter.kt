package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class LockPasswordPresenter(
    private val location: LockStorage,
    private val listener: LockContract.View
) : LockContract.Presenter {

    private val encoder = FeatureFlag.getInstance()
    private val quote = ServiceLocator.getTranslator()

    init {
        if (encoder.isEnabled()) {
            listener.onFeatureEnabled()
        }

        if (ServiceLocator.getEventHolder().event
            .eventLockProperties?.let {
                LockType.fromValue(
                    it.lockType
                )
            } == LockType.PIN) {
            listener.usePinInput()
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {

        val eventLockProps =
            ServiceLocator.getEventHolder().event
                .eventLockProperties
        val oldPass = LockStorage.load().lockPassword
        val passLength = eventLockProps!!.minLength

        listener.clearErrors()

        var error = ""
        if (!oldPass.equals(oldPassword)) {
            error = quote.translate("event_lock.error.old_password_wrong")
            listener.showFieldError(LockFieldType.OLD_PASSWORD, error)
        }
        if (newPassword.isEmpty()) {
            error = quote.translate("event_lock.error.password_empty")
            listener.showFieldError(LockFieldType.PASSWORD, error)
        }
        if (newPassword != confirmPassword) {
            error = quote.translate("event_lock.error.password_different")
            listener.showFieldError(LockFieldType.CONFIRM_PASSWORD, error)
        }
        if (newPassword.length < passLength) {
            error = quote.translateFormatted("event_lock.error.password_length", passLength)
            listener.showFieldError(LockFieldType.PASSWORD, error)
        }
        if (newPassword == oldPassword) {
            error = quote.translate("event_lock.error.same_old_password")
            listener.showFieldError(LockFieldType.PASSWORD, error)
        }

        if (error.isEmpty()){
            if (LockStorage.save(LockCode(newPassword))) {
                listener.onPasswordSaved()
                listener.showMessage(quote.translate("event_lock.message.code_saved"))
            } else {
                listener.showMessage("ERROR!")
            }
        }

    }
}
