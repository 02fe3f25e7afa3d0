package app

import com.prirero.android.models.ActivationInfo
import common.ServiceLocator

// What the SSO page's branding input (app/SsoPresenter) is built on.

interface BaseContract {
    /** The screen an activation presenter drives. */
    interface Host : o.ActivationContract.ActivationView
}

interface SsoContract {
    /** The branding input: an image, the input with its hint and description, the button. */
    interface View : BaseContract.Host {
        val brandingInputValue: String

        fun displayImage()
        fun displayBrandingInputHint(hint: String)
        fun displayBrandingDescription(description: String)
    }

    interface Presenter {
        fun showInitialState()
        fun onInputChanged(s: String)
        fun onContinueClicked()
        fun onCheckInput()
        fun onRequestError(message: String?)
    }
}

/** The branding input's requests: the app's activation repository. */
fun defaultDispatcher(): Dispatcher = ServiceLocator.activationRepository()

/**
 * The activation presenters' base (o.BaseActivationPresenter) with the branding input's requests
 * ([activationRepository]); the activation document's load ends in [onRequestComplete] or
 * [onRequestFailed].
 */
abstract class BasePresenter(view: BaseContract.Host, val activationRepository: Dispatcher) :
    o.BaseActivationPresenter(view, activationRepository) {

    val localizer: o.Translator get() = translator

    fun activationTypeFrom(type: String): ActivationInfo.ActivationType = getActivationType(type)

    /** Opens the screen of the document's page of [type], the [index]th. */
    fun showPage(type: String, index: Int) = navigateToLogin(type, index)

    /** Whether a branding input was accepted, for the document to be loaded. */
    fun isInputValid(): Boolean = activationRepository.brandingInput.isNotBlank()

    /** Loads the activation document. */
    fun startActivation() = loadActivationInfo()

    /** The branding input was accepted. */
    fun onActivationSucceeded() = onRequestSucceeded()

    override fun onActivationInfoLoaded() = onRequestComplete()

    override fun onActivationFailed() = onRequestFailed()

    abstract fun onRequestSucceeded()

    abstract fun onRequestComplete()

    abstract fun onRequestFailed()
}
