/*
 * Finds the graph's fragment destination whose class name equals the fragment's class and
 * navigates there with the fragment's arguments, throwing IllegalArgumentException when none
 * matches.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

/** Opens the nav graph's screen of [fragment]'s class with its arguments. */
fun NavController.navigateToFragment(fragment: Fragment, navOptions: NavOptions?) {
    // Iterating the graph visits only its direct children, so destinations inside nested graphs
    // are not matched.
    val destination = graph.firstOrNull { (it as? FragmentNavigator.Destination)?.className == fragment.javaClass.name }
        ?: throw IllegalArgumentException("No screen for ${fragment.javaClass.name}")
    navigate(destination.id, fragment.arguments, navOptions)
}
