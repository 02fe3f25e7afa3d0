/*
 * Returns the fragment it was built with each time it is invoked, as a producer.
 */
package com.prirero.android.ui.videocall.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any? {

    override fun invoke() = fragment
}
