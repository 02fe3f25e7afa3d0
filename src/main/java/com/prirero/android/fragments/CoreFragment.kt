package com.prirero.android.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The base of the app's screens: a fragment with its layout, and the activity's fragments at hand. */
open class CoreFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** The activity's fragment manager, where the bottom bar fragment stands. */
    fun getActivityFragmentManager(): FragmentManager = requireActivity().supportFragmentManager
}
