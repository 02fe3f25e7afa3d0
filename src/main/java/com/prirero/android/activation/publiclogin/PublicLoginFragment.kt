package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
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
    private lateinit var binding: FragmentPublicActivationBinding
    private lateinit var presenter: PublicLoginPresenter

    /** Each select's choices, by the field's key. */
    private val choices = HashMap<String, List<ActivationInfo.Value>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = PublicLoginPresenter(this)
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
        val input = EditText(requireContext())
        input.tag = id
        input.hint = placeholder
        input.inputType = when (fieldType) {
            ActivationInfo.Field.FieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ActivationInfo.Field.FieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ActivationInfo.Field.FieldType.Number -> InputType.TYPE_CLASS_NUMBER
            ActivationInfo.Field.FieldType.Phone -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
        input.doAfterTextChanged { presenter.onInputChanged() }
        binding.formContainer.addView(input)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        binding.formContainer.addView(TextView(requireContext()).also { it.text = label })
        val spinner = Spinner(requireContext())
        spinner.tag = id
        choices[id] = values
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, values.map { it.label })
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = presenter.onFieldChanged()
            override fun onNothingSelected(parent: AdapterView<*>?) = presenter.onFieldChanged()
        }
        binding.formContainer.addView(spinner)
    }

    /** A text input's text, a select's chosen value. */
    override fun getValueFromViewWithTag(id: String): String = when (val view = binding.formContainer.findViewWithTag<View>(id)) {
        is EditText -> view.text.toString()
        is Spinner -> choices[id]?.getOrNull(view.selectedItemPosition)?.value ?: ""
        else -> ""
    }

    override fun onPolicyCheckBoxClicked() = presenter.onFieldChanged()

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding.prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        binding.noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        binding.noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun clearErrors() {
        for (i in 0 until binding.formContainer.childCount) (binding.formContainer.getChildAt(i) as? EditText)?.error = null
    }

    /** A mail went out: its confirmation. */
    override fun showActivationSuccess(bundle: Bundle) = findNavController().navigate(R.id.to_fragment_activation_confirmation, bundle)

    override fun showActivationError() = showToastMessage(ServiceLocator.translator().translate("general.operation_failed"))
}
