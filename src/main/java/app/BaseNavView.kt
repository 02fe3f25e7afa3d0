package app

import android.view.View
import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc

/**
 * The view of a nav screen: its fragment, its nav doc and the root view it shows, themed by the
 * doc's section of the event theme.
 */
abstract class BaseNavView<ND : NavDoc, F : Fragment>(protected val fragment: F, var navDoc: ND?, val rootView: View) {

    /** The views a screen binds. */
    open class Holder(val view: View)

    open fun holder(): Holder = Holder(rootView)

    /** Themes the screen's root ("view" of its nav section). */
    open fun bindViews() {
        Themer.apply("view", rootView, ThemeHelper.get().navigation().getNav(navDoc))
    }

    /** Shows the doc anew. */
    open fun refresh() = bindViews()

    fun getContentView(): View = rootView
}
