package com.prirero.android.bottombar

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.fragments.CoreFragment

/** The bottom bar's fragment (tag "bottom_navigation"): the screens above it show their messages over it. */
class BottomNavigationNavFragment : CoreFragment() {

    fun displaySnackbar(message: String, length: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        val snackbar = Snackbar.make(requireView(), message, length)
        if (callback != null) snackbar.addCallback(callback)
        snackbar.show()
    }
}
