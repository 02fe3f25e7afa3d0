/*
 * Drives a screen where the user enters a branding value, submits it and then moves on to
 * activation pages. showInitialState clears the stored value and leaves the button disabled, and
 * typing enables it only for non-blank text. Continuing swaps the button for a progress bar and
 * submits the input with an Inner callback, which either stores the value and reports success or
 * restores the button with an error toast. Each onRequest handler restores the button; success
 * also opens the next page or the list.
 */
package app

import com.prirero.android.models.ActivationInfo

class SsoPresenter private constructor(
    private val view: SsoContract.View,
    feeder: Dispatcher
) : BasePresenter(view as BaseContract.Host, feeder), SsoContract.Presenter {
    /**
     * Its continueLabel sets the button text in showInitialState, and a null label falls back to
     * the default continue key.
     */
    private val activationType = activationTypeFrom(ActivationInfo.Type.Sso.id)

    constructor(view: SsoContract.View) : this(view, defaultDispatcher())

    override fun showInitialState() {
        // reset the stored branding input
        activationRepository.setBrandingInput("")
        view.displayImage()
        view.displayBrandingInputHint(localize("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(localize("rebranding.rebranding_labels.rebrand_subtitle"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        view.disableButton()
    }

    override fun onInputChanged(s: String) {
        // if the sso branding input is blank do not enable button
        if (s.isNotBlank()) view.enableButton() else view.disableButton()
    }

    override fun onContinueClicked() {
        view.hideButton()
        view.showProgressBar()

        val input = view.brandingInputValue
        // Inner keeps the input read here, so the value stored on success is the one submitted,
        // even if the field changes while the request runs.
        activationRepository.submitBrandingInput(input, Inner(this, input))
    }

    override fun onCheckInput() {
        if (isInputValid()) {
            view.hideButton()
            view.showProgressBar()
            startActivation()
        } else {
            onActivationFailed()
        }
    }

    override fun onRequestFailed() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onRequestSucceeded() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()

        showNextPageOrList()
    }

    override fun onRequestError(message: String?) {
        message?.let { view.showToastMessage(it) }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onRequestComplete() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()

        showNextPageOrList()
    }

    // several pages: show the list, otherwise open the only page
    private fun showNextPageOrList() {
        // For example, three pages open the list and one page opens page 0 directly; the code
        // expects at least one page.
        if (activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            showPage(activationInfo.pages[0].type, 0)
        }
    }

    // result of submitting the branding input
    class Inner internal constructor(
        private val presenter: SsoPresenter,
        private val value: String
    ) : Dispatcher.Callback {

        override fun onSuccess() {
            presenter.activationRepository.setBrandingInput(value)
            presenter.onActivationSucceeded()
        }

        /**
         * The button is shown again but not disabled, so the user can retry with the same input.
         */
        override fun onError() {
            presenter.view.hideProgressBar()
            presenter.view.showButton()
            presenter.view.showToastMessage(presenter.localizer.translate("rebranding.brand_error_text"))
        }
    }
}
