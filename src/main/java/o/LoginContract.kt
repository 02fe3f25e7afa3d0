/*
 * Declares the view and listener contracts for the login flow: two screen views built on the base
 * form and action screens, a progress setter, a token-entry view, and the listener that drives
 * that view. Only interfaces are declared here, so implementers decide both the state and the call
 * order.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface LoginContract {

    interface FormView : BaseViewContract.FormScreen {

        fun getEmailInputValue(): String

        fun displayEmailInputHint(emailInputHint: String)

        fun getPasswordInputValue(): String

        fun displayPasswordInputHint(passwordInputHint: String)

        /**
         * The activation code and the node's ActivationPlus data arrive together in one call.
         */
        fun activateWithActivationPlus(
            activationCode: String,
            activationPlus: NodeInfo.ActivationPlus
        )

        /**
         * Takes a java.util.ArrayList rather than a Kotlin List, so callers must pass that
         * concrete type.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: String)

        fun showReopenEventDialog(activationCode: String, title: String, message: String)
    }

    interface ActionView : BaseViewContract.ActionScreen {

        fun showTitle(title: String)
        fun showEmptyState()
        fun clearError()
        fun showError(text: String)
    }

    /**
     * This is declared on LoginContract itself rather than on a nested view, so implementers of
     * the outer interface must provide it.
     */
    fun setProgress(progress: Float)

    /** The rebranding screen: a brand's token typed in, its titles and buttons. */
    interface LoginView {
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun hideInputText()
        fun showInputText()
        fun showProgressBar()
        fun hideProgressBar()
        fun disableButtons()
        fun enableButtons()
        fun closeView()
        fun showToastMessage(message: String)

        /** What a submitted token is handed back to. */
        interface Result
    }

    interface LoginListener {
        fun showTitles()
        /**
         * The token goes to the listener along with the Result that the outcome is reported back
         * to.
         */
        fun submit(token: String, result: LoginView.Result)
        fun cancel()
    }
}
