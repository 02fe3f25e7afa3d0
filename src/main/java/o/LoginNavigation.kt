/*
 * Declares navigation contracts for login: a check comparing two fragment ids, an activation-flow
 * interface extending Easing.Callback, and a single-action step extending Easing.Listener.
 */
package o

import android.os.Bundle

interface LoginNavigation {

    fun matches(fragmentId1: Int, fragmentId2: Int): Boolean

    interface ActivationNavigation : Easing.Callback {
        fun showActivationAccountLoginFragment()
        fun showActivationEmailFragment(activationCredentials: Bundle)
        fun displayLoginManuallyText(subscriberId: String)
    }

    interface Step : Easing.Listener {
        fun perform()
    }
}
