/*
 * Drives the public-login activation screen. renderForm builds input views from the PublicLogin
 * activation type's form in FieldComparator order and records each field in fields. The change
 * callbacks enable the button only when every required field is filled and allRequirementsAccepted
 * holds. submit reads the same fields back by tag and posts them to the type's endpoint, and
 * resultObserver then opens an event, shows a confirmation or shows an error. renderForm must run
 * first: fields starts empty, and isFormValid treats an empty map as valid.
 */
package o

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlin.comparisons.compareValues
import o.BaseActivationPresenter as BasePresenter

class PublicLoginPresenter private constructor(@JvmField val view: PublicLoginContract.View,
                                               majiglib: Majiglib) : BasePresenter(view, majiglib), ActivationCallbacks {

    /**
     * This is looked up once when the presenter is built; the form, texts, notices and endpoint
     * are all read from this same object afterwards.
     */
    private val activationType = findActivationType(ActivationInfo.Type.PublicLogin.id)
    /**
     * Keys are the form's field keys, which double as the view tags used by
     * getValueFromViewWithTag.
     */
    private var fields: HashMap<String, ActivationInfo.Field> = hashMapOf()

    constructor(view: PublicLoginContract.View) : this(view, MajiglibFactory.newInstance())

    override fun renderForm() {
        val form = activationType.form
        // The form is turned into pairs, sorted on the Field values, then rebuilt with toMap,
        // which keeps that sorted order for forEach.
        val sortedForm = form.toList().sortedWith(FieldComparator()).toMap()

        sortedForm.forEach {
            fields[it.key] = it.value

            // Select fields become spinners with their value list; every other type becomes a text
            // input with label and placeholder.
            when (ActivationInfo.Field.FieldType.fromString(it.value.type)) {
                ActivationInfo.Field.FieldType.Select -> {
                    view.addSpinnerInputField(it.key, it.value.values, it.value.label)
                }
                else -> {
                    view.addTextInputField(ActivationInfo.Field.FieldType.fromString(it.value.type), it.key, it.value.label, it.value.placeholder)
                }
            }
        }

        loadLegalRequirements()

        // Policies are added to the view only when legalRequirements is non-empty after
        // loadLegalRequirements runs.
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        // The button starts disabled and is enabled again only from onFieldChanged or
        // onInputChanged.
        view.disableButton()

        // The title and text from the activation type go through localized, and fixed keys are
        // used in their place when they are null.
        view.displayTitleText(localized(activationType.title
            ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(localized(activationType.text
            ?: "activation.public_login_screen.text"))
        view.displayButtonText(localized("general.continue"))

        if (!activationType.noticesHtml.isNullOrEmpty()) {
            view.showNoticesHtml(strings.formatHtml(activationType.noticesHtml))
        }
    }

    override fun submit() {
        if (isFormValid()) {
            resetErrors()
            val values: HashMap<String, String> = hashMapOf()
            for (entry in fields.entries) {
                val key = entry.key
                val value = view.getValueFromViewWithTag(key)
                values[key] = value
            }

            // When the activation type has no endpoint, submit stops after resetErrors and sends
            // nothing.
            activationType.endpoint?.let { endpoint ->
                val result = ApiProvider.api().activateViaPublicLogin(endpoint, deviceLanguage(), values)
                // Each result is paired with the submitted values so resultObserver can reuse them
                // for the confirmation; observation follows view.lifecycleOwner.
                result.map { Pair(values, it) }
                    .observe(view.lifecycleOwner, resultObserver)
            }
        }
    }

    /**
     * Uses the same rule as onInputChanged, and both re-read every field from the view on each
     * call.
     */
    override fun onFieldChanged() {
        when {
            isFormValid() && allRequirementsAccepted() -> view.enableButton()
            else -> view.disableButton()
        }
    }


    override fun onInputChanged() {
        when {
            isFormValid() && allRequirementsAccepted() -> view.enableButton()
            else -> view.disableButton()
        }
    }

    /**
     * Blank means empty or whitespace only, so "  " fails a required field, while optional fields
     * are never checked.
     */
    private fun isFormValid(): Boolean {
        val form = fields
        for (entry in form) {
            val key = entry.key
            val field = entry.value
            val value = view.getValueFromViewWithTag(key)

            if (!field.optional && value.isBlank()) {
                return false
            }
        }

        return true
    }

    /**
     * Built on first use, so every observe call in submit shares this one Observer instance.
     */
    private val resultObserver: Observer<Pair<Map<String, String>, NetworkResult<*>>> by lazy {
        Observer<Pair<Map<String, String>, NetworkResult<*>>> { resultWithParams ->
            val userCredentials = resultWithParams.first
            val result = resultWithParams.second
            when (result) {
                is NetworkResult.Success -> {
                    val networkResponse = result.data as DsPublicLoginExtraResponse
                    trackLogin(ActivationInfo.Type.PublicLogin, LoginProperty.State.Ok, null)
                    // The query part of the returned URL, if any, is used to open the event directly
                    val userOtp = if (networkResponse.url.isNotEmpty()) networkResponse.url.substringAfterLast("?", "") else ""

                    // For example, a url "a/b?abc" gives userOtp "abc" and opens the event, while
                    // a url with no "?" gives "" and leads to the confirmation screen.
                    if (userOtp.isNotEmpty()) {
                        openEvent(userOtp)
                    } else {
                        // A missing email credential becomes an empty string in the bundle.
                        val userEmail = userCredentials["email"] ?: ""

                        // The cast to HashMap holds because the map comes from submit, where
                        // values is built as a HashMap and passed through unchanged in the Pair.
                        val args = bundleOf(
                            Pair("title", strings.get("activation.public_login_screen.confirmation_title") ?: ""),
                            Pair("message", strings.get("activation.public_login_screen.confirmation_text") ?: ""),
                            Pair("user_email", userEmail),
                            Pair("button_text", strings.get("activation.public_login_screen.confirmation_open_email_button") ?: ""),
                            Pair("question_text", strings.get("activation.public_login_screen.confirmation_secondary_text") ?: ""),
                            Pair("resend_text", strings.get("activation.public_login_screen.confirmation_secondary_button_title") ?: ""),
                            Pair("is_public_activation", true),
                            Pair("public_login_params", userCredentials as HashMap<String, String>)
                        )

                        view.showActivationSuccess(args)
                    }
                }
                is NetworkResult.Error -> {
                    // On failure the exception is logged, the login is tracked as Ko, and the view
                    // shows its error state.
                    ActivationLog.logError(result.exception)
                    trackLogin(ActivationInfo.Type.PublicLogin, LoginProperty.State.Ko, null)
                    view.showActivationError()
                }

                is NetworkResult.Loading -> {
                    // Loading only logs, and the view state stays as it was.
                    ActivationLog.info("activating via public login...")
                }
            }
        }
    }

    /**
     * Orders pairs by their Field alone through compareValues, which requires Field to be
     * Comparable; keys play no part, and since sortedWith is stable, equal fields keep their form
     * order.
     */
    class FieldComparator : Comparator<Pair<String, ActivationInfo.Field>> {
        override fun compare(o1: Pair<String, ActivationInfo.Field>, o2: Pair<String, ActivationInfo.Field>): Int {
            return compareValues(o1.second, o2.second)
        }

    }

}
