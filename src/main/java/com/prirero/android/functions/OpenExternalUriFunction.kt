/*
 * Opens the "uri" parameter through the to_custom_tab destination, passing it as a bundle.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.watkins.R
import common.toUriBundle

class OpenExternalUriFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val uri = getParameters()[uriParameter]
        // Without a uri parameter nothing happens; a value that is not a String fails the cast
        // below.
        uri ?: return

        NavHostFragment.findNavController(fragment).navigate(
            R.id.to_custom_tab,
            (uri as String).toUriBundle()
        )
    }

    companion object {
        const val uriParameter = "uri"
    }
}
