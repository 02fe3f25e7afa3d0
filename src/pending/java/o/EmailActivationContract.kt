/*
 * Declares an email activation contract. handle maps an event and a ComposeDragState to a
 * ComposeResult. The View shows legal requirements, notices HTML and the email input's hint,
 * description and errors, then the activation form or success from a Bundle.
 */
package o

import android.os.Bundle
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.legalrequirements.data.LegalRequirement

interface EmailActivationContract {
    fun handle(event: FragmentStrictMode.RemoteActionCompatParcelizer, state: ComposeDragState): ComposeResult

    interface View : BaseContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
        fun displayEmailInputHint(emailInputHint: String)
        fun displayEmailInputDescription(emailInputDescription: String)
        fun showErrorOnTextInputField(errorMessage: String)
        fun getEmailInputValue(): String
    }

    interface Listener : BaseContract.Callback {
        fun onText(text: String)
        fun onDone()
    }
}
