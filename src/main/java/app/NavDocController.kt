package app

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import o.TranslationManager
import o.Translator

/**
 * Drives the views of a nav doc screen: its fragment, its doc and its root view, themed by the doc's
 * section of the event theme; nav events run on the fragment.
 */
abstract class NavDocController<ND : NavDoc, F : NavFragment<*, *>>(fragment: F, @JvmField val navDoc: ND, val rootView: View) :
    FragmentBoundView<F>(fragment), NavDocView {

    @JvmField
    val themeHelper: ThemeHelper = ThemeHelper.getInstance()

    val translator: Translator get() = TranslationManager.instance

    fun getLocalizer(): Translator = translator

    fun getHostFragment(): F = fragment

    fun getNavFragment(): F = fragment

    /** Themes the screen's root ("view" of its nav section). */
    protected open fun applyTheme() {
        Themer.apply("view", rootView, themeHelper.getTheme().getNav(navDoc))
    }

    /** Lays the themed views out anew. */
    fun refreshViews() = rootView.requestLayout()

    /** Shows the doc anew. */
    open fun reload() = refreshViews()

    /** Applies the filters a user picked; a screen with nothing to filter ignores them. */
    open fun applyFilters(filters: FiltersDocument) {}

    /** Runs the tap events of [specs] with [values] on the screen. */
    fun handleNavEvents(specs: List<NavEvent>, values: RenderValues) =
        fragment.executeEvents(specs, NavEvent.NavEventType.Tap, values)

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }
}

/** The text colour of the navigation bar's title in the default section of the theme. */
fun ThemeHelper.getNavigationBarTextColor(): Int =
    parseColor(getThemeConfig().default.path("navigation_bar").path("title").path("font_color").asText(), -1)

/** The app's contrast mode helper, as the list screen calls it. */
object ContrastModeHelperProvider {
    fun get() = common.ServiceLocator.getContrastModeHelper()
}

typealias SwipeRefreshView = androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The list screen's row separator: androidx's divider. */
typealias ListDividerDecoration = androidx.recyclerview.widget.DividerItemDecoration
