/*
 * Shows what is left of an e-mail activation's form and passes its events to EmailFormPresenter,
 * which drives the screen through the EmailFormView calls. onViewCreated builds the presenter from
 * the fragment's arguments and then calls onCreated. By then onCreateView has set the binding, so
 * the presenter's title and field calls can reach it. Every input change and policy checkbox click
 * goes to onFieldsChanged. On success the screen navigates to the confirmation with the
 * presenter's bundle.
 */
package com.prirero.android.activation.activationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.EmailFormContract
import app.EmailFormPresenter
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.watkins.R

/** The fields an e-mail activation's answer asks for, then its confirmation. */
class EmailFormFragment : ActivationPageFragment(), EmailFormContract.EmailFormView {
    /**
     * Set in onCreateView. Any View call that comes before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPublicActivationBinding
    private lateinit var presenter: EmailFormContract.FormPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = EmailFormPresenter(arguments, this)
        // A tap while the button is disabled is dropped, so onSubmit runs only once the base
        // fragment marks the button enabled.
        binding.button.setOnClickListener { if (isButtonEnabled) presenter.onSubmit() }
        presenter.onCreated()
    }

    override fun onPolicyCheckBoxClicked() = presenter.onFieldsChanged()

    override fun displayTitleText(title: String) {
        binding.titleTextView.text = title
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        binding.formContainer.addView(TextView(requireContext()).also { it.text = label })
        // The input is given the field's id, and getValueFromViewWithTag later reads the value
        // back by that same id.
        binding.formContainer.addView(formInput(fieldType, id, placeholder) { presenter.onFieldsChanged() })
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) =
        addFormSelect(binding.formContainer, id, values, label) { presenter.onFieldsChanged() }

    override fun getValueFromViewWithTag(id: String): String = formValue(binding.formContainer, id)

    override fun showActivationSuccess(bundle: Bundle) = findNavController().navigate(R.id.to_fragment_activation_confirmation, bundle)
}
