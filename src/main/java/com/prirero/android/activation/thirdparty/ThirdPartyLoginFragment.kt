/*
 * Shows a third-party login page's form and passes its events to ThirdPartyLoginPresenter.
 * onViewCreated builds the presenter after the binding exists, then calls onViewReady. Inputs and
 * spinners get empty change listeners, and only the policy checkbox reports changes
 * (onLegalConsentChanged). Field values are read by id, and errors are set on the EditText
 * carrying the failing field's id. When the presenter passes an activation code, the matching
 * event is opened.
 */
package com.prirero.android.activation.thirdparty

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.watkins.R
import o.ThirdPartyLoginContract
import o.ThirdPartyLoginPresenter

/** The third-party login page: a form of the page's fields, sent to the page's endpoint, whose account is kept. */
class ThirdPartyLoginFragment : ActivationPageFragment(), ThirdPartyLoginContract.View {
    private lateinit var binding: FragmentThirdPartyLoginActivationBinding
    private lateinit var presenter: ThirdPartyLoginContract.Presenter

    /**
     * This layout's button is continueButton, not the "button" used by the other activation
     * layouts, so the base fragment is pointed at it here.
     */
    override val buttonId: Int get() = R.id.continueButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentThirdPartyLoginActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ThirdPartyLoginPresenter(this)
        binding.continueButton.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        presenter.onViewReady()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String) {
        // This page shows no label above its inputs, only the placeholder.
        binding.formContainer.addView(formInput(fieldType, id, placeholder) {})
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        addFormSelect(binding.formContainer, id, values, label) {}
    }

    override fun getValueFromViewWithTag(id: String): String = formValue(binding.formContainer, id)

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // When no view carries that tag, findViewWithTag returns null and no error is shown.
        binding.formContainer.findViewWithTag<EditText>(id)?.error = errorMessage
    }

    override fun clearErrors() = clearFormErrors(binding.formContainer)

    override fun onPolicyCheckBoxClicked() = presenter.onLegalConsentChanged()

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Hands the activation code from the login's answer to the base fragment, which opens that
     * event.
     */
    override fun installEvent(activationCode: String) = openEvent(activationCode)
}
