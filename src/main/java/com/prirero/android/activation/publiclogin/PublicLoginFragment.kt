/*
 * Shows a public login page's form and passes its events to PublicLoginPresenter. onViewCreated
 * creates the presenter after onCreateView has set the binding, then asks it to render the form
 * through the View calls. Text inputs report to onInputChanged, while spinner selections and the
 * policy checkbox report to onFieldChanged. The brand's policies and the HTML notices go in their
 * own containers, outside the form. On success the screen navigates to the confirmation with the
 * presenter's bundle; on failure it shows a translated toast.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.watkins.R
import common.ServiceLocator
import o.PublicLoginContract
import o.PublicLoginPresenter

/** The public login page: a form of the page's fields, sent to the page's endpoint. */
class PublicLoginFragment : ActivationPageFragment(), PublicLoginContract.View {
    /**
     * Set in onCreateView. View calls that arrive before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPublicActivationBinding
    private lateinit var presenter: PublicLoginPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = PublicLoginPresenter(this)
        // A tap while the button is disabled is ignored, so submit runs only once the base
        // fragment marks the button enabled.
        binding.button.setOnClickListener { if (isButtonEnabled) presenter.submit() }
        presenter.renderForm()
    }

    override fun displayTitleText(title: String) {
        binding.titleTextView.text = title
    }

    override fun displayDescriptionText(description: String) {
        binding.descriptionTextView.text = description
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        binding.formContainer.addView(TextView(requireContext()).also { it.text = label })
        binding.formContainer.addView(formInput(fieldType, id, placeholder) { presenter.onInputChanged() })
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) =
        addFormSelect(binding.formContainer, id, values, label) { presenter.onFieldChanged() }

    /**
     * Reads a field by the id it was given in addTextInputField or addSpinnerInputField.
     */
    override fun getValueFromViewWithTag(id: String): String = formValue(binding.formContainer, id)

    override fun onPolicyCheckBoxClicked() = presenter.onFieldChanged()

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        // Without LinkMovementMethod the links in the notices would show but would not respond to
        // taps.
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun clearErrors() = clearFormErrors(binding.formContainer)

    /** A mail went out: its confirmation. */
    override fun showActivationSuccess(bundle: Bundle) = findNavController().navigate(R.id.to_fragment_activation_confirmation, bundle)

    /**
     * The failure carries no detail here, so the user sees only the generic translated
     * "general.operation_failed" message.
     */
    override fun showActivationError() = showToastMessage(ServiceLocator.translator().translate("general.operation_failed"))
}
