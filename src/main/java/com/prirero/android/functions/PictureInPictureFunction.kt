/*
 * Handles a picture-in-picture request by opening either a live virtual session or a URL. A
 * session id takes precedence and ends the call; otherwise the URL opens in the player when
 * PlayerUrls reports it as playable and in a custom tab when not. Exceptions are reported rather
 * than thrown.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.watkins.R
import common.CustomTab
import common.ErrorReporter
import common.PlayerUrls
import common.VirtualSessionIntents

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        try {
            val parameters = getParameters()

            val url = parameters["url"] as String?
            val sessionId = parameters[""] as? String

            sessionId?.let {
                launchVirtualSession(mFrg, it)
                // Returns from execute, so any url is ignored once a session id is present.
                return
            }

            url?.let {
                try {
                    // With neither a session id nor a url, nothing happens.
                    if (!PlayerUrls.isPlayable(url)) {
                        mFrg.findNavController().navigate(R.id.to_custom_tab,
                            CustomTab.Args.bundleFor(url), null, null)
                    } else {
                        mFrg.findNavController().navigate(R.id.to_fragment_player,
                            PlayerFragment.playerArgs(url, false), null, null)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun launchVirtualSession(frg: Fragment, id: String) {
        // Exceptions are not caught here; when called from execute they reach the outer handler.
        frg.requireActivity().startActivity(VirtualSessionIntents.intentForLiveStream(frg.requireActivity(),
            null, id))
    }
}
