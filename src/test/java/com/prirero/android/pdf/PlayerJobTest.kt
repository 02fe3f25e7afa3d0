package com.prirero.android.pdf

import android.os.Looper
import android.widget.Button
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.watkins.R
import o.PlayerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start, the full-screen player plays a video the backend serves. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobTest {

    @Test
    fun mediaNavShowsItsPlayer() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        activity.navigator.navigate(R.id.to_fragment_media)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<android.view.View>(R.id.player_view) is lib.PlayerView)
    }

    @Test
    fun playerPlaysVideoAndMutes() {
        val backend = BackendServer.start(0)
        try {
            backend.putFile("media/intro.mp4", ByteArray(256), "video/mp4")
            val url = "http://127.0.0.1:${backend.port()}/api/v1/media/intro.mp4"
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

            activity.navigator.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, true))
            shadowOf(Looper.getMainLooper()).idle()

            val player = PlayerRepository.getInstance()!!.controller.player
            assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
            assertTrue(player.playWhenReady)

            val mute = activity.findViewById<Button>(R.id.button_mute_player)
            mute.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0f, player.volume)
            assertTrue(mute.isSelected)

            // Leaving the player gives the sound back its state from before the screen opened.
            activity.navigator.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1f, player.volume)
        } finally {
            backend.stop()
        }
    }
}
