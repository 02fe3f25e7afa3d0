/*
 * Exercises the player screens from the main activity. Each test starts its own BackendServer on a
 * free port and serves a media file under "media/". Screens are reached either by broadcasting an
 * execute-function intent whose target carries URL-encoded JSON, or by navigating directly with
 * PlayerFragment.playerArgs. Assertions read the ExoPlayer instance from the view's controller or
 * from the PlayerRepository singleton and check its media item URI, playWhenReady, volume or
 * error. The server is stopped in finally, so a failed assertion still frees the port.
 */
package com.prirero.android.pdf

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.exoplayer2.ParserException
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.watkins.R
import o.BroadcastManager
import o.PlayerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import java.time.Duration

/** From the app's start, the full-screen player plays a video the backend serves. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobTest {

    /**
     * URLEncoder turns the JSON into form encoding. For example, {"url":"x"} becomes
     * %7B%22url%22%3A%22x%22%7D, which keeps the quotes and braces intact inside the query.
     */
    private fun run(activity: PrireRoActivity, function: String, json: String) {
        val target = "prirero://$function?" + URLEncoder.encode(json, "UTF-8")
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        // Idling lets the navigation that the function starts finish before the caller asserts on
        // the destination.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mediaNavShowsItsPlayer() {
        val backend = BackendServer.start(0)
        try {
            // The file is 256 zero bytes, so this test checks how the player was set up, not any
            // decoded frames.
            backend.putFile("media/intro.mp4", ByteArray(256), "video/mp4")
            val url = "http://127.0.0.1:${backend.port()}/api/v1/media/intro.mp4"
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

            run(activity, "opennav", """{"navtype":"media_nav","title":"Keynote","url":"$url"}""")

            // The media_nav navtype must land on fragment_media.
            assertEquals(R.id.fragment_media, activity.navigator.currentDestination?.id)
            assertEquals("Keynote", activity.findViewById<TextView>(R.id.media_title).text.toString())
            // The controller's player is the one given the media item. The !! assertions fail the
            // test if no controller or media item was set.
            val player = activity.findViewById<lib.PlayerView>(R.id.player_view).controller!!.player
            assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
            assertTrue(player.playWhenReady)
            // the progress shows while the player prepares; its playback thread may have moved on already
            val preparing = player.playbackState == com.google.android.exoplayer2.Player.STATE_BUFFERING
            // A BUFFERING state expects a visible progress bar. Any other state read at this
            // moment, such as ready or idle after an error, expects it gone.
            assertEquals(if (preparing) View.VISIBLE else View.GONE, activity.findViewById<View>(R.id.loading_progressBar).visibility)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anHlsLinkPlaysOrFailsAsAPlayerError() {
        val backend = BackendServer.start(0)
        try {
            // The path ends in .m3u8 and carries the HLS MIME type, but the body is plain text
            // that no playlist parser accepts.
            backend.putFile("media/live.m3u8", "not a playlist".toByteArray(), "application/vnd.apple.mpegurl")
            val url = "http://127.0.0.1:${backend.port()}/api/v1/media/live.m3u8"
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

            // The picture-in-picture preview function must open fragment_player.
            run(activity, "startPictureInPicturePreview", """{"url":"$url"}""")

            assertEquals(R.id.fragment_player, activity.navigator.currentDestination?.id)
            val player = PlayerRepository.getInstance()!!.controller.player
            assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
            // The HLS source fetches the playlist and fails to parse it: a player error, no crash.
            var tries = 0
            // Polls up to 250 rounds of 20 ms looper time plus 20 ms of real sleep, about 5 s in
            // all, because the playlist fetch runs off the main thread. If no error appears,
            // playerError!! throws and fails the test.
            while (player.playerError == null && tries++ < 250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            // Only the cause is checked, since the player wraps the parser failure in its own
            // error type.
            assertTrue(player.playerError!!.cause is ParserException)
        } finally {
            backend.stop()
        }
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
            // Muting sets the volume to exactly 0 and marks the button selected.
            assertEquals(0f, player.volume)
            assertTrue(mute.isSelected)

            // Leaving the player gives the sound back its state from before the screen opened.
            activity.navigator.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
            // Before the screen opened the volume was 1, so popping the screen must restore 1 and
            // not leave 0.
            assertEquals(1f, player.volume)
        } finally {
            backend.stop()
        }
    }
}
