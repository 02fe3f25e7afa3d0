package com.prirero.android.fragments

import androidx.fragment.app.FragmentManager

/**
 * The scan screen's call, in its renamed form, that clears its child back stack before it leaves
 * for the sync screen: pops the back stack state named [name], or the top one when it is null.
 */
fun FragmentManager.RemoteActionCompatParcelizer(name: String?) {
    popBackStack(name, 0)
}
