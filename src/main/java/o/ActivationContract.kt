/*
 * Declares the contracts between the activation screens and their presenters. View extends
 * ActivationView with the e-mail and legal check box page, while LoginView and PasswordView cover
 * login outcomes and password input. Presenter drives a page through start, the input callbacks
 * and onContinueClicked. Three nested EventLogger implementations differ only in where an event
 * goes: NullEventSink only calls DebugLogger.log(), EventSink hands it to an AnalyticsReporter,
 * and EventTracker serialises it to JSON for a MessageHandler that must be set first.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

interface ActivationContract {
    /** The standard page: an event's code or an e-mail typed in, the legal check boxes, notices. */
    interface View : ActivationView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputHint(emailInputHint: String?)
        fun displayEmailInputDescription(emailInputDescription: String?)
        fun showNoticesHtml(html: String)
        fun getEmailInputValue(): String
        fun showErrorOnTextInputField(errorMessage: String)
        fun clearErrors()
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun start()
        fun onEmailChanged(email: String)
        fun onInputChanged()
        fun onContinueClicked()
    }

    interface ActivationView {
        val lifecycleOwner: FragmentLifecycleOwner

        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)
        fun displayButtonText(text: String)
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun showProgressBar()
        fun hideProgressBar()
        fun showNoInternetDialog()

        fun showActivationAccountLoginLandingFragment()
        fun showActivationSsoFragment()
        fun showActivationWithScanFragment()
        fun showActivationPublicLoginFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationEventLoginFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showEventListFragment(email: String)
        fun showActivationListPageFragment()
        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)
        fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean)

        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        fun showToastMessage(message: String)

        /**
         * negativeButtonLabel defaults to an empty string and additionalArg to null, so callers
         * may pass only the title, message and positive label.
         */
        fun showDialog(
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String = "",
            additionalArg: Any? = null
        )

        /**
         * Accepts every event and ignores its name and params, calling only DebugLogger.log().
         */
        class NullEventSink : EventLogger {
            override fun logEvent(name: String, params: Bundle) {
                DebugLogger.log()
            }
        }
    }

    interface LoginView {
        fun onStart()
        fun onStop()
        fun trackEvent(eventName: String)

        fun onLoginComplete(activationType: ActivationInfo.Type, state: LoginProperty.State, statusCode: Int?)
        fun onLoginFailed(activationType: ActivationInfo.Type, state: LoginProperty.State, statusCode: Int?)
        fun onCancel()

        /**
         * Forwards each event unchanged to views, always passing "clx" as the first argument.
         */
        class EventSink(val views: AnalyticsReporter) : EventLogger {
            override fun logEvent(name: String, params: Bundle) {
                views.logEvent("clx", name, params)
            }
        }
    }

    interface PasswordView {
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue(): String
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)

        /**
         * Until setSink has been called, target stays null and logEvent discards events, so events
         * logged earlier are never delivered later; each call to setSink replaces the previous
         * sink.
         */
        class EventTracker : AnalyticsEventReceiver, MessageHandlerRegistrar {
            @JvmField
            var target: MessageHandler? = null

            companion object {
                /**
                 * Builds {"name": name, "parameters": {...}} with one entry per bundle key.
                 * Android's JSONObject.put removes a key whose value is null, and throws
                 * JSONException for NaN or infinite numbers, which logEvent catches.
                 */
                private fun eventJson(name: String, params: Bundle): String {
                    val json = JSONObject()
                    val jsonParams = JSONObject()
                    for (key in params.keySet()) {
                        jsonParams.put(key, params.get(key))
                    }
                    json.put("name", name)
                    json.put("parameters", jsonParams)

                    return json.toString()
                }
            }

            override fun setSink(sink: MessageHandler) {
                target = sink
                DebugLogger.log()
            }

            override fun logEvent(name: String, params: Bundle) {
                val sink = target ?: return
                try {
                    // The message is the JSON text behind a fixed prefix, e.g. event "open" with
                    // no params gives $A$:{"name":"open","parameters":{}}.
                    sink.handle("${"$"}A${"$"}:${eventJson(name, params)}")
                } catch (e: JSONException) {
                    DebugLogger.log()
                }
            }
        }
    }

    abstract fun convert(value: Float): Float
}
