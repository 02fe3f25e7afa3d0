/*
 * Adds a navigation action to the menu once its icon drawable has loaded, tinting the icon and
 * sending clicks to a listener built from the fragment and action.
 */
package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction
import common.DrawableTarget
import common.NavItemClickListener

/**
     * Helper class to display the downloaded icon of a nav item as a menu item
     */
    class NavItemIconTarget(
        private val menu: Menu,
        private val order: Int,
        private val action: NavigationBarAction,
        private val tint: ColorStateList,
        private val navFrg: NavFrg<*>
    ) : DrawableTarget() {
        override fun onLoadingComplete(resource: Drawable) {
            // Group and id are both 0, so items differ only by order and title; order sets their
            // position.
            val item = menu.add(0, 0, order, action.title)

            item.iconTintList = tint
            item.icon = resource
            // A null title falls back to the action's path, so the item still shows text.
            when (action.title) {
                null -> item.title = action.path
                else -> item.title = action.title
            }

            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            item.setOnMenuItemClickListener(NavItemClickListener(navFrg, action))
        }
    }
