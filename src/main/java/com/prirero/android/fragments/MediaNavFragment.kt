/*
 * Plays the navigation document's url through the shared PlayerRepository controller and mirrors
 * the player's state on a progress bar and a play icon. The controller is attached and the media
 * loaded in onStart, then detached and paused in onStop, so playback follows the screen's
 * visibility. The binding lives from onViewCreated to onDestroyView.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.Player
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.watkins.R
import o.PlayerRepository

/**
 * The media nav screen (media_nav): the doc's title, and its media (the doc's `url`) played in the
 * app's player; the progress shows while the media prepares, the play icon while it doesn't play.
 */
class MediaNavFragment : NavFrg<WebViewNavDoc>(R.layout.fragment_media_nav) {

    private var _binding: FragmentMediaNavBinding? = null
    /**
     * Throws once the view is destroyed, since _binding is cleared then.
     */
    private val binding: FragmentMediaNavBinding get() = _binding!!

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = showState(player)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so binding is already set while the base class's
        // onViewCreated runs.
        _binding = FragmentMediaNavBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setTitle() {
        binding.mediaTitle.text = navDoc.title
    }

    override fun onStart() {
        super.onStart()
        // The repository must be set up before this screen starts; otherwise onStart throws.
        val repository = PlayerRepository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        val controller = repository.controller
        // With no url nothing new is loaded, but the controller is still attached below.
        navDoc.url?.let { controller.load(it) }
        binding.playerView.setController(controller)
        binding.iconPlay.setOnClickListener { controller.play() }
        controller.player.addListener(playerListener)
        // Called once here because the listener reports only later changes.
        showState(controller.player)
    }

    private fun showState(player: Player) {
        // The progress shows only while buffering. The play icon shows whenever the player is not
        // playing, including while it buffers, is paused or has ended.
        binding.loadingProgressBar.visibility = if (player.playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        binding.iconPlay.visibility = if (player.isPlaying) View.GONE else View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Removing the listener keeps a stopped screen from touching its views through the shared
        // player.
        binding.playerView.controller?.let {
            it.player.removeListener(playerListener)
            it.pause()
        }
        binding.iconPlay.setOnClickListener(null)
        binding.playerView.setController(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
