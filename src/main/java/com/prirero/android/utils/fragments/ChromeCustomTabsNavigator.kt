/*
 * Opens a navigation destination in a Custom Tab rather than an in-app screen. navigate takes the
 * navigation bar colors from the theme config, applies them to the tab, attaches enter and exit
 * animations and launches the URI passed under URI_KEY. The tab never joins the back stack.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorInt
import com.prirero.android.R
import androidx.browser.customtabs.CustomTabColorSchemeParams as ColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat as AnimationOptions
import androidx.core.content.ContextCompat as ActivityLauncher
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.prirero.android.helpers.ThemeHelper
import o.ErrorReporter

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    override fun createDestination() = Destination(this)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        val themeHelper = ThemeHelper.getInstance()
        val theming = themeHelper.getThemeConfig().default

        val navigationTheme = theming.path("navigation_bar")

        // White is given to parseColor as the fallback. The background color fills the primary
        // slots, and the title font color fills the secondary and divider slots.
        @ColorInt val colorPrimary = themeHelper.parseColor(navigationTheme.path("background_color").asText(), Color.WHITE)
        @ColorInt val colorPrimaryDark = themeHelper.parseColor(navigationTheme.path("title").path("font_color").asText(), Color.WHITE)

        val builder = CustomTabsIntent.Builder()

        val colorSchemeParamsBuilder = ColorSchemeParams.Builder()

        // ORing with 0xff000000 forces full alpha, so 0x80336699 becomes 0xff336699 for the
        // toolbar and navigation bar. The secondary colors keep their alpha.
        colorSchemeParamsBuilder.setToolbarColor(colorPrimary or 0xff000000.toInt())
        colorSchemeParamsBuilder.setSecondaryToolbarColor(colorPrimaryDark)
        colorSchemeParamsBuilder.setNavigationBarColor(colorPrimary or 0xff000000.toInt())
        colorSchemeParamsBuilder.setNavigationBarDividerColor(colorPrimaryDark)
        val colorSchemeParams = colorSchemeParamsBuilder.build()
        builder.setDefaultColorSchemeParams(colorSchemeParams)


        builder.setShareState(2)

        val startAnimationsBundle = AnimationOptions.makeCustomAnimation(
            context,
            R.anim.nav_default_enter_anim,
            R.anim.nav_default_exit_anim
        ).toBundle()

        val startAnimations = startAnimationsBundle

        val exitAnimationsBundle = AnimationOptions.makeCustomAnimation(
            context,
            R.anim.nav_default_pop_enter_anim,
            R.anim.nav_default_pop_exit_anim
        ).toBundle()

        val customTabsIntent = builder.build()
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        // The exit animations travel as a raw extra and play when the tab closes. The enter
        // animations go to startActivity as its options bundle.
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimationsBundle)

        // With no args, or no Uri under URI_KEY, no tab opens and navigate still returns null.
        if (args != null) {
            val uri = args.getParcelable<Uri>(URI_KEY)
            if (uri != null) {
                try {
                    customTabsIntent.intent.data = uri
                    ActivityLauncher.startActivity(context, customTabsIntent.intent, startAnimations)
                } catch (ex: ActivityNotFoundException) {
                    ErrorReporter.report(ex)
                }
            }
        }

        // Returning null tells the NavController that no destination was added to its back stack.
        return null
    }

    /**
     * This always reports success, since the navigator keeps no back stack of its own.
     */
    override fun popBackStack(): Boolean {
        return true
    }

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
