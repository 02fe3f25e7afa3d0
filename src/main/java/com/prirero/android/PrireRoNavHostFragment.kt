/*
 * Nav host that adds a Chrome Custom Tabs navigator to the navigators its controller already has.
 */
package com.prirero.android

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.plusAssign
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

class PrireRoNavHostFragment : NavHostFragment() {

    override fun onCreateNavController(navController: NavController) {
        // The superclass registers the default navigators first, so the custom one is added
        // alongside them; with no context attached, nothing is added.
        super.onCreateNavController(navController)
        // Register the Chrome Custom Tabs navigator with the controller
        context?.let {
            navController.navigatorProvider += ChromeCustomTabsNavigator(it)
        }
    }

}
