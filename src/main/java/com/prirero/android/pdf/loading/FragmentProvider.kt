package com.prirero.android.pdf.loading

import androidx.fragment.app.Fragment

/**
 * Wrapper around Fragment as a provider
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call and never creates a new one.
     */
    override fun invoke(): Fragment = fragment
}
