/*
 * Declares three contracts with no implementation shown: the outer one drives an overflow menu,
 * popups, window callback, title and features. Listener receives completion, result and error
 * strings. Presenter adds loading and error views and receives policy lists, HTML, an optional
 * bundle and error dialog text.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivityView {
    fun showOverflowMenu(): Boolean
    fun canShowOverflowMenu(): Boolean
    fun dismissPopups()
    fun isOverflowMenuShowPending(): Boolean
    fun isOverflowMenuShowing(): Boolean
    fun hideOverflowMenu(): Boolean
    fun setMenu(menu: Menu, presenter: MenuController.Callback)
    fun setWindowCallback(compedCallback: Window.Callback)
    fun setWindowTitle(title: CharSequence)
    fun initFeature(featureId: Int)
    fun setMenuPrepared()

    interface Listener : BaseContract.View {
        fun onComplete()
        fun onResult(source: String)
        fun onError(source: String)
    }

    interface Presenter: BaseContract.LoadingView, BaseContract.ErrorView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        /**
         * The bundle is nullable, so implementations must handle a missing one.
         */
        fun showActivationSuccess(bundle: Bundle?)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
    }
}
