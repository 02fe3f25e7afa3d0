package o

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController

/** Navigates from a view through the navigation graph of the screen it stands in. */
class NavigationHelper private constructor(private val controller: NavController) {
    fun navigate(actionId: Int, args: Bundle?, options: NavOptions?, extras: Navigator.Extras?) =
        controller.navigate(actionId, args, options, extras)

    companion object {
        @JvmStatic
        fun from(view: View): NavigationHelper = NavigationHelper(view.findNavController())

        /** The same, under the name the feed's image click calls it by. */
        @JvmStatic
        fun findNavController(view: View): NavigationHelper = from(view)
    }
}
