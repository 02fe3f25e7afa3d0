package com.prirero.android.activation.activationpage

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.watkins.R
import o.ActivationContract
import shared.DialogHelper

/**
 * The base of the activation screens: the view their presenters drive (texts, the button and the
 * progress bar of the screen's layout, under the ids title, description, button and progressBar),
 * the dialogs, and the ways to the other activation screens.
 */
abstract class ActivationPageFragment : CoreFragment(), ActivationContract.ActivationView,
    PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    /** The id of the screen's button in its layout. */
    protected open val buttonId: Int get() = R.id.button

    /** Whether the button takes presses; a disabled button stays visible. */
    var isButtonEnabled = false
        private set

    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    /** The screen's views, for a screen that takes them from its layout as it inflates it (the SSO page). */
    protected lateinit var titleTextView: TextView
    protected lateinit var descriptionTextView: TextView
    protected lateinit var button: View

    /** A view of the screen's layout (before the screen's view is set, of the layout its views came from). */
    private fun <T : View> find(id: Int): T? =
        (view ?: if (this::button.isInitialized) button.rootView else null)?.findViewById(id)

    private fun setVisible(id: Int, visible: Boolean) {
        find<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setButtonColor(buttonColor: Int) {
        find<View>(buttonId)?.setBackgroundColor(buttonColor)
    }

    override fun setButtonFontColor(buttonFontColor: Int) {
        find<TextView>(buttonId)?.setTextColor(buttonFontColor)
    }

    override fun displayButtonText(text: String) {
        find<TextView>(buttonId)?.text = text
    }

    override fun displayTitleText(title: String) {
        find<TextView>(R.id.title)?.text = title
    }

    override fun displayDescriptionText(description: String) {
        find<TextView>(R.id.description)?.text = description
    }

    override fun showButton() = setVisible(buttonId, true)

    override fun hideButton() = setVisible(buttonId, false)

    override fun enableButton() {
        isButtonEnabled = true
        find<View>(buttonId)?.isEnabled = true
    }

    override fun disableButton() {
        isButtonEnabled = false
        find<View>(buttonId)?.isEnabled = false
    }

    override fun showProgressBar() = setVisible(R.id.progressBar, true)

    override fun hideProgressBar() = setVisible(R.id.progressBar, false)

    override fun showNoInternetDialog() {
        NoInternetDialog().show(childFragmentManager, "no_internet_dialog")
    }

    override fun showActivationAccountLoginLandingFragment() = navigate(R.id.to_fragment_account_login_landing)

    override fun showActivationSsoFragment() = navigate(R.id.to_fragment_activation_sso)

    override fun showActivationWithScanFragment() = navigate(R.id.to_fragment_activation_scan)

    /** The standard page: an event's code typed in. */
    override fun showActivationEmailLoginFragment() = navigate(R.id.to_fragment_activation_email)

    override fun showActivationPublicLoginFragment() = navigate(R.id.to_fragment_activation_public)

    override fun showActivationEventLoginFragment() = navigate(R.id.to_fragment_activation_event_login)

    override fun showActivationUniversalLoginFragment() = navigate(R.id.to_fragment_activation_page_other)

    override fun showActivationThirdPartyLoginFragment() = navigate(R.id.to_fragment_activation_tpl)

    override fun showActivationListPageFragment() = navigate(R.id.to_fragment_activation_list)

    /** The event list, with what came before it taken off. */
    override fun showEventListFragment(email: String) = showFragment(R.id.to_fragment_event_list, Bundle(), false, true)

    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val dialog = EventPolicyDialog.newInstance { openEvent(activationCode) }
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", legalRequirements) }
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }

    override fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean) {
        val options = if (clearBackStack) NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build() else null
        requireActivity().runOnUiThread { findNavController().navigate(id, bundle, options) }
    }

    /** A backend error; one without a key says the operation failed. */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        DialogHelper.showError(childFragmentManager, errorCode, i18nKey ?: "general.operation_failed", null, null)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** A question; an event's code as [additionalArg] is opened again on the positive answer. */
    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?) {
        requireActivity().runOnUiThread {
            val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonLabel) { _, _ -> (additionalArg as? String)?.let { openEvent(it) } }
            if (negativeButtonLabel.isNotEmpty()) builder.setNegativeButton(negativeButtonLabel, null)
            builder.show()
        }
    }

    /** The legal requirements as check boxes; checking one tells [onPolicyCheckBoxClicked]. */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View =
        PrireRoPolicyCreator(requireActivity() as PrireRoActivity, this).createPrireRoPolicyView(legalRequirements)

    protected fun openEvent(activationCode: String) {
        val navigation = SyncFragment.createNavigation(activationCode, SyncParams.openedFromEventList(false).isAnInvitation(false), null)
        showFragment(navigation.actionId, navigation.arguments, false, true)
    }

    /** Each form select's choices, by the field's key. */
    private val choices = HashMap<String, List<ActivationInfo.Value>>()

    /** A form's text input of a field's type, under the field's key. */
    protected fun formInput(fieldType: ActivationInfo.Field.FieldType, id: String, hint: String, onChange: () -> Unit): EditText {
        val input = EditText(requireContext())
        input.tag = id
        input.hint = hint
        input.inputType = when (fieldType) {
            ActivationInfo.Field.FieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ActivationInfo.Field.FieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ActivationInfo.Field.FieldType.Number -> InputType.TYPE_CLASS_NUMBER
            ActivationInfo.Field.FieldType.Phone -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
        input.doAfterTextChanged { onChange() }
        return input
    }

    /** A form's select of a field's choices (shown by their labels), under its label and the field's key. */
    protected fun addFormSelect(form: ViewGroup, id: String, values: List<ActivationInfo.Value>, label: String, onChange: () -> Unit) {
        form.addView(TextView(requireContext()).also { it.text = label })
        val spinner = Spinner(requireContext())
        spinner.tag = id
        choices[id] = values
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, values.map { it.label })
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onChange()
            override fun onNothingSelected(parent: AdapterView<*>?) = onChange()
        }
        form.addView(spinner)
    }

    /** A form's text input's text, a select's chosen value. */
    protected fun formValue(form: ViewGroup, id: String): String = when (val view = form.findViewWithTag<View>(id)) {
        is EditText -> view.text.toString()
        is Spinner -> choices[id]?.getOrNull(view.selectedItemPosition)?.value ?: ""
        else -> ""
    }

    protected fun clearFormErrors(form: ViewGroup) {
        for (i in 0 until form.childCount) (form.getChildAt(i) as? EditText)?.error = null
    }

    private fun navigate(id: Int) = findNavController().navigate(id)
}
