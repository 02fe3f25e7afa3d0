/*
 * Event login page: e-mail and password fields whose edits go to the presenter, a login button and
 * the legal check boxes. After onLoginClicked the presenter either opens the event's sync,
 * carrying the activationPlus field and value, or asks whether to open the event again. Both
 * routes navigate to the sync and clear the back stack.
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
import app.ActivationLoginContract
import app.ActivationLoginPresenter
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.watkins.R
import common.ServiceLocator

/** The event login page (`standard_plus`): an e-mail and a password, with the legal check boxes. */
class ActivationEventLoginFragment : ActivationPageFragment(), ActivationLoginContract.View {
    private lateinit var presenter: ActivationLoginContract.Presenter

    /**
     * Both fields are looked up on each access, and onViewCreated makes them visible before wiring
     * their listeners.
     */
    private val email: EditText get() = requireView().findViewById(R.id.emailInput)
    private val password: EditText get() = requireView().findViewById(R.id.passwordInput)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activation_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ActivationLoginPresenter(this)
        email.visibility = View.VISIBLE
        password.visibility = View.VISIBLE
        // Each edit sends the field's full text to the presenter so it can re-check the input.
        email.doAfterTextChanged { presenter.onEmailChanged(it.toString()) }
        password.doAfterTextChanged { presenter.onPasswordChanged(it.toString()) }
        // Presses are dropped unless the presenter has enabled the button.
        view.findViewById<View>(R.id.button).setOnClickListener { if (isButtonEnabled) presenter.onLoginClicked() }
        presenter.start()
    }

    override fun onPolicyCheckBoxClicked() = presenter.onPoliciesChanged()

    override val emailInputValue: String get() = email.text.toString()

    override val passwordInputValue: String get() = password.text.toString()

    override fun displayEmailInputHint(emailInputHint: String) {
        email.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        password.hint = passwordInputHint
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireView().findViewById<LinearLayout>(R.id.prireRoPolicyContainer).addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showNoticesHtml(html: String) {
        val notices = requireView().findViewById<TextView>(R.id.noticesHtml)
        notices.visibility = View.VISIBLE
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The sync of the event, with the person's field and value that its activation sends. */
    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        // Extras for the sync navigation: the activationPlus field as label, its value, and a flag
        // marking the login screen as the origin.
        val extras = Bundle().apply {
            putString("pax_field_label_arg", activationPlus.paxField)
            putString("pax_field_value_arg", activationPlus.paxValue)
            putBoolean("open_from_login_screen", true)
        }
        // The sync is marked as neither opened from the event list nor an invitation.
        val navigation = SyncFragment.createNavigation(activationCode, SyncParams.openedFromEventList(false).isAnInvitation(false), extras)
        // The sync is not added to the back stack and clears it up to the nav graph, so back does
        // not return to this login.
        showFragment(navigation.actionId, navigation.arguments, false, true)
    }

    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // The activation code goes in as additionalArg, so the base dialog opens the event on OK;
        // the non-empty cancel label adds a button that only dismisses.
        val translator = ServiceLocator.translator()
        showDialog(title, message, translator.translate("general.ok"), translator.translate("general.cancel"), activationCode)
    }
}
