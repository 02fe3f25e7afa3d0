package com.prirero.android.fragments.utils

import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.watkins.R
import o.BroadcastManager
import o.PrireRoUri
import o.TranslationManager
import o.Translator

/**
 * The base of the screens built on their layout ([layoutId]) that show a nav doc: the doc comes
 * in the arguments ("nav_doc"); the layout's toolbar shows its title and the screen's menu.
 */
abstract class NavFrg<ND : NavDoc>(@LayoutRes layoutId: Int = 0) : CoreFragment(layoutId) {

    @Suppress("PropertyName")
    protected var _navDoc: ND? = null

    @Suppress("UNCHECKED_CAST")
    val navDoc: ND
        get() = _navDoc ?: (requireArguments().getSerializable("nav_doc") as ND).also { _navDoc = it }

    val themeHelper: ThemeHelper get() = ThemeHelper.instance
    val contrastModeHelper: ContrastModeHelper by lazy { ContrastModeHelper() }
    val broadcastManager: BroadcastManager by lazy { BroadcastManager.getInstance(requireContext()) }

    protected val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(providesOptionsMenu())
        setTitle()
    }

    open fun providesOptionsMenu(): Boolean = false

    /** Inflates the screen's layout into the container, not attached. */
    fun inflateFragmentView(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): View =
        inflater.inflate(layoutId, container, false)

    override fun setTitle() {
        setTitle(navDoc.title)
    }

    fun setTitle(title: String?) {
        toolbar?.title = title
    }

    open fun onReloadTriggered() {}

    /** Puts [menuRes] in the toolbar's menu and hands the menu back (null without a toolbar). */
    fun inflateMenu(@MenuRes menuRes: Int): Menu? = toolbar?.let {
        it.inflateMenu(menuRes)
        it.menu
    }

    fun clearMenu() {
        toolbar?.menu?.clear()
    }

    /** Runs the targets of the given events, list by list, on this screen. */
    fun executeEvents(vararg events: List<NavEvent>?) {
        events.forEach { list ->
            list?.forEach { event -> event.target?.let { PrireRoUri.parse(it).createFunction().execute(this) } }
        }
    }
}
