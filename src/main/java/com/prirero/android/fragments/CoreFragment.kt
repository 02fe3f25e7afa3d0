package com.prirero.android.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import androidx.fragment.app.FragmentManager
import o.TranslationManager
import o.Translator

/** The base of the app's screens: a fragment with its layout, and the activity's fragments at hand. */
open class CoreFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** Whether the screen shows the app's toolbar. */
    @JvmField
    protected var hasToolbar = true

    /** The app's translations. */
    val trHelper: Translator get() = TranslationManager.instance

    val isInPictureInPicture: Boolean get() = activity?.isInPictureInPictureMode == true

    /** The activity's fragment manager, where the bottom bar fragment stands. */
    fun getActivityFragmentManager(): FragmentManager = requireActivity().supportFragmentManager

    /** Titles the screen's toolbar; a screen without one has nothing to title. */
    protected open fun setTitle() {
    }

    /** The theme section that styles this screen: its parent screen's, else the theme's default. */
    open val navThemeDirectives: JsonNode
        get() = (parentFragment as? CoreFragment)?.navThemeDirectives ?: ThemeHelper.getInstance().eventTheme.getDefault()
}
