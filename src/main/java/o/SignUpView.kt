/*
 * Declares display contracts with no logic: the outer interface supplies a typeface holder, a
 * retry count and a Long last-update value, LegalView covers email entry, new-or-existing account
 * display and legal notices, and HeaderView manages a title.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement

interface SignUpView {

    fun getTypefaceHolder(): TypefaceHolder

    fun getRetryCount(): Int

    fun getLastUpdatedAt(): Long

    interface LegalView : BaseContract.ViewBase {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNewAccount(email: String)
        fun showExistingAccount(email: String)
        fun showNoticesHtml(html: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun getEmailInputValue(): String
        fun displayEmailInputHint(emailInputHint: String)
    }

    interface HeaderView : BaseContract.TitleHost {
        fun setTitle(value: String)
        fun clear()
        fun refresh()
    }
}
