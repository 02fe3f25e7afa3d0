/*
 * Turns the ThirdPartyLogin activation type's form description into input fields and submits the
 * entered values to that type's endpoint. On success it stores the account and moves on to events.
 * onViewReady fills the fields map that onSubmit later reads, so it must run first or no fields
 * are checked or sent. While legal requirements exist, the button stays disabled until
 * onLegalConsentChanged sees them all accepted. Request results arrive through an observer tied to
 * the view's lifecycle owner, which also toggles the button and the progress bar.
 */
package o

import androidx.lifecycle.Observer
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch

class ThirdPartyLoginPresenter private constructor(
    private val view: ThirdPartyLoginContract.View,
    private val accountRepository: AccountRepository,
    activationRepository: ActivationRepository
) : BaseActivationPresenter(view, activationRepository), ThirdPartyLoginContract.Presenter {

    constructor(view: ThirdPartyLoginContract.View) :
        this(view, ServiceLocator.accountRepository(), ServiceLocator.activationRepository())

    /**
     * Read once at construction; the form, title, text, button label and endpoint all come from
     * it.
     */
    private val thirdPartyType = getActivationType(ActivationInfo.Type.ThirdPartyLogin.id)

    private val fields: HashMap<String, ActivationInfo.Field> = HashMap()

    override fun onViewReady() {
        // Fields are shown in their natural order
        val sortedFields = thirdPartyType.form.toList().sortedBy { (_, value) -> value }.toMap()

        for ((key, value) in sortedFields) {
            fields[key] = value

            // A Select field becomes a spinner with its values and label; every other type becomes
            // a text field with the parsed type and placeholder.
            if (ActivationInfo.Field.FieldType.fromString(value.type) ==
                ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(key, value.values, value.label)
            } else {
                view.addTextInputField(
                    ActivationInfo.Field.FieldType.fromString(value.type),
                    key,
                    value.placeholder
                )
            }
        }

        loadPolicies()
        if (getLegalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(getLegalRequirements())
            view.disableButton()
        } else view.enableButton()
        view.hideProgressBar()
        view.displayTitleText(translate(thirdPartyType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(translate(thirdPartyType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(translate(thirdPartyType.continueLabel ?: "instantiation.continue_button_title"))
        thirdPartyType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            view.showNoticesHtml(Localization.text(it))
        }
    }

    override fun onSubmit() {
        fields.forEach { (tag, field) ->
            val value = view.getValueFromViewWithTag(tag)
            // The non-local return stops at the first required blank field, so only that field
            // gets an error and nothing is sent.
            if (!field.optional && value.isBlank()) {
                view.showErrorOnTextInputFieldWithTag(tag, Localization.text("activation.mandatory_field_error"))
                return
            }
        }

        clearErrors()

        val values = HashMap<String, String>()
        fields.forEach { (tag, _) -> values[tag] = view.getValueFromViewWithTag(tag) }

        val endpoint = thirdPartyType.endpoint
        // A missing or empty endpoint ends the submit silently, after errors were cleared and
        // without a request.
        if (endpoint.isNullOrEmpty()) return
        ApiServices.activationApi().activateViaThirdPartyLogin(endpoint, getSessionId(), values)
            .observe(view.lifecycleOwner, Observer { result ->
                if (result is NetworkResult.Success) {
                    val response = result.data

                    trackLoginResult(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)

                    view.showButton()
                    view.hideProgressBar()

                    // With an empty accountName nothing is saved and no navigation happens; only
                    // the button and progress bar are restored.
                    if (response.accountName.isNotEmpty()) {
                        // The coroutine saves the account first, so the deep link and navigation
                        // below run only after saveAccount returns.
                        ServiceLocator.applicationScope.launch {
                            accountRepository.saveAccount(
                                DBAccount(response.accountName, DBAccount.Type.ThirdPartyClient,
                                    AppEnvironment.current.configuration().serverId(), endpoint, values)
                            )

                            // Hand the invitation URL's query string to the deep link handler
                            (response as com.prirero.android.models.InvitationResponse?)?.url.orEmpty().let {
                                if (it.isNotEmpty()) {
                                    val deeplink = it.substringAfter("?")
                                    handleDeepLink(deeplink)
                                }
                            }

                            // Exactly one invitation installs its actcode directly; none, null or
                            // several show the event list for the account.
                            if (response.invitations == null || response.invitations.size != 1) {
                                view.showEventListFragment(response.accountName)
                            } else {
                                view.installEvent(response.invitations[0].actcode)
                            }
                        }
                    }
                } else if (result is NetworkResult.Error) {
                    AppLogger.error("thirdParty activation failed with: ${result.exception}")
                    val httpCode = result.httpCode
                    // Without an HTTP code the failure is tracked with no error code and no
                    // dialog. With one, 401 is tracked as 1704 and any other code as 1703, and the
                    // backend dialog shows that code.
                    if (httpCode == null) trackLoginResult(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                    else {
                        // Error code attached to the tracked login result
                        val errorCode = if (httpCode == 401) 1704 else 1703
                        trackLoginResult(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, errorCode)
                        view.showBackEndErrorDialog(httpCode, null)
                    }
                    view.showButton()
                    view.hideProgressBar()
                } else if (result is NetworkResult.Loading) {
                    AppLogger.debug("loading thirdParty activation...")
                    // Loading is the only state that hides the button, so the progress bar appears
                    // once the request starts.
                    view.hideButton()
                    view.showProgressBar()
                }
            })
    }

    override fun onLegalConsentChanged() {
        if (allRequirementsAccepted()) view.enableButton()
        else view.disableButton()
    }
}
