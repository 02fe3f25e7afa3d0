package o

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc

/**
 * Binds a nav screen's views: the screen's fragment, its nav doc and its root view, themed by the
 * doc's section of the event theme; the screen's fragment handles the doc's events.
 */
abstract class NavBinder<ND : NavDoc, F : Fragment>(private val fragment: F, @JvmField protected var navDoc: ND?, private val rootView: View) {

    /** The views a screen binds. */
    open class ViewHolder(@JvmField val root: View)

    abstract fun getViews(): ViewHolder

    /** Themes the screen's toolbar ("navigation_bar" of its nav section). */
    protected open fun applyTheme() {
        Themer.applyStyle("navigation_bar", rootView.findViewById(com.prirero.watkins.R.id.toolbar), ThemeHelper.getInstance().getTheme().getNav(navDoc))
    }

    /** Takes the layout's own paddings off the root, so the theme's spacing alone applies. */
    protected fun prepareStyle() = rootView.setPadding(0, 0, 0, 0)

    fun getRootView(): View = rootView

    fun getFragment(): F = fragment

    /** The manager of the screen's pages: its fragment's children. */
    fun getFragmentManager(): FragmentManager = fragment.childFragmentManager

    /** The screen that runs the doc's events. */
    fun getActionHandler(): NavFragment<*, *> = fragment as NavFragment<*, *>
}
