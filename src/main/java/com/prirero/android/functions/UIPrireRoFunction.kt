package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import common.NavigationDirections

/** The functions that work on a screen: they are run with the fragment that shows it. */
abstract class UIPrireRoFunction : PrireRoFunction() {

    /** Opens the screen of [directions] over the shown one. */
    open fun addTopFragment(frg: Fragment, directions: NavigationDirections) {
        NavHostFragment.findNavController(frg).navigate(directions.actionId, directions.arguments)
    }
}
