/*
 * Standard activation page: a single text field whose every edit goes to the presenter, a continue
 * button and the legal check boxes, all in the account layout. The presenter receives the screen's
 * arguments and re-checks as the text or the policies change. Through the view methods it shows
 * hints, errors and notices. It then navigates either to the confirmation or to a form of further
 * fields.
 */
package com.prirero.android.activation.activationpage

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.watkins.R
import o.ActivationContract
import o.ActivationPagePresenter

/** The standard page: an event's code (or an e-mail) typed in, with the legal check boxes. */
class ActivationEmailLoginFragment : ActivationPageFragment(), ActivationContract.View {
    private lateinit var presenter: ActivationContract.Presenter

    /**
     * Looked up on each access rather than cached, so it follows the current view; requireView
     * throws while no view exists.
     */
    private val input: EditText get() = requireView().findViewById(R.id.emailInput)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activation_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ActivationPagePresenter(arguments, this)
        input.visibility = View.VISIBLE
        input.doAfterTextChanged { presenter.onEmailChanged(it.toString()) }
        // Clicks are ignored unless the presenter has enabled the button.
        view.findViewById<View>(R.id.button).setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }
        presenter.start()
    }

    override fun onPolicyCheckBoxClicked() = presenter.onInputChanged()

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireView().findViewById<LinearLayout>(R.id.prireRoPolicyContainer).addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        val notices = requireView().findViewById<TextView>(R.id.noticesHtml)
        notices.visibility = View.VISIBLE
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A null hint clears any hint already shown.
     */
    override fun displayEmailInputHint(emailInputHint: String?) {
        input.hint = emailInputHint
    }

    /**
     * A null description is shown as empty text.
     */
    override fun displayEmailInputDescription(emailInputDescription: String?) = displayDescriptionText(emailInputDescription ?: "")

    override fun getEmailInputValue(): String = input.text.toString()

    override fun showErrorOnTextInputField(errorMessage: String) {
        input.error = errorMessage
    }

    /**
     * Setting error to null removes both the message and the error icon.
     */
    override fun clearErrors() {
        input.error = null
    }

    /** A mail went out: its confirmation. */
    override fun showActivationSuccess(bundle: Bundle) = findNavController().navigate(R.id.to_fragment_activation_confirmation, bundle)

    /** The fields the e-mail's answer asks for (`app/EmailFormPresenter`). */
    override fun showActivationForm(bundle: Bundle) = findNavController().navigate(R.id.to_fragment_activation_email_form, bundle)
}
