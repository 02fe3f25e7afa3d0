package common

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

/** A Glide target that hands the loaded drawable to [onLoadingComplete] (a nav item's icon). */
abstract class DrawableTarget : CustomTarget<Drawable>() {
    abstract fun onLoadingComplete(resource: Drawable)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onLoadingComplete(resource)

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/** The click of a nav screen's ([navFrg]) menu item that shows a navigation bar action: it runs the action's app script. */
class NavItemClickListener(private val navFrg: NavFrg<*>, private val action: NavigationBarAction) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        AppScriptsProvider.executor().executeAppScript(action)
        return true
    }
}
