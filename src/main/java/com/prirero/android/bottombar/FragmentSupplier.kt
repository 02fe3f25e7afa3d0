/*
 * Wraps one fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentSupplier(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Fragment {
        return fragment
    }
}
