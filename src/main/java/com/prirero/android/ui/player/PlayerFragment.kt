/*
 * Shows a fullscreen media player bound to the shared controller from PlayerRepository, which must
 * be set up before this fragment runs or its lifecycle methods throw IllegalStateException.
 * Arguments built by playerArgs carry the media uri and whether sound controls are shown.
 * onViewCreated reads them, with saved state taking priority. onStart loads the uri and attaches
 * the controller, and onStop detaches it. The muted state seen at first creation survives
 * recreation and is restored on stop, and an idle player is released once the fragment really
 * leaves rather than rotating.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.prirero.android.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment

import kotlin.jvm.JvmStatic

import o.AppSnackbar
import o.MutedStateListener
import o.PlayerListener
import o.PlayerRepository
import o.SubtitleTrackInfo
import o.buildBundle
import o.updateSoundControls

/**
 * A simple fullscreen PlayerFragment subclass.
 * Use the [PlayerFragment.playerArgs] factory method to create instances of this fragment properly.
 *
 * Use this fragment whenever you wanna have full-screen audio/video player
 */
class PlayerFragment : CoreFragment(R.layout.fragment_player), MutedStateListener, PlayerListener {

    /**
     * Null when neither saved state nor arguments hold a uri, in which case initViews loads
     * nothing.
     */
    private var uri: String? = null
    private var showSoundControls: Boolean = false
    private var snackbar: AppSnackbar? = null

    // Initial sound state of the player, kept in the saved state bundle across recreation
    private var initialMutedValue: Boolean = false

    private var _binding: FragmentPlayerBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: FragmentPlayerBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins so a recreated fragment keeps the value from first creation instead of
        // a volume it may have changed itself. Only a volume of exactly 0f counts as muted, so
        // 0.3f gives false.
        initialMutedValue = savedInstanceState?.getBoolean(INITIAL_MUTED_KEY) ?: run {
            val repository = PlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            repository.controller.player.volume == 0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPlayerBinding.bind(view)

        uri = savedInstanceState?.getString(URI_KEY) ?: arguments?.getString(URI_KEY)
        // With a saved bundle present, getBoolean answers false for a missing key, so the
        // arguments are consulted only when there is no saved bundle.
        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY)
            ?: arguments?.getBoolean(SOUND_KEY) ?: false

        binding.playerView.ivExpand?.visibility = View.GONE //NOTE Hiding fullscreen button, as it is already fullscreen
    }


    /**
     * Touches binding, so it relies on onStop removing this listener before the view is destroyed.
     */
    override fun onMutedStateChanged(muted: Boolean) {
        binding.buttonMutePlayer.isSelected = muted
    }

    /**
     * Runs on every onStart, so the uri is loaded again and the listener re-added each time the
     * fragment becomes visible. The matching removal in onStop keeps registrations from piling up.
     */
    private fun initViews() {
        with(binding) {
            val repository = PlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            val player = repository.controller

            uri?.let { player.load(it) }

            player.listeners.add(this@PlayerFragment)
            playerView.setController(player)
            playerView.setShowControls(true)

            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            val playerVolume = player.player.volume
            val isMuted = playerVolume == 0f

            buttonMutePlayer.apply {
                updateSoundControls(this, showSoundControls)
                isSelected = isMuted
                setOnClickListener { togglePlayerSound() }
            }

            playerView.apply {
                // Overrides the hiding done in onViewCreated: the expand icon shows only when
                // sound controls are hidden.
                ivExpand?.visibility = if (showSoundControls) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Decides from the player's current volume rather than the button's selected state. A volume
     * of 0f therefore unmutes, and any other volume mutes.
     */
    private fun togglePlayerSound() {
        val repository = PlayerRepository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        val player = repository.controller
        val playerVolume = player.player.volume
        val isMuted = playerVolume == 0f

        player.setMuted(!isMuted)
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    override fun onStop() {
        super.onStop()
        with(binding) {
            // The listener is removed through playerView.controller, so this has to happen before
            // the controller is cleared.
            playerView.controller?.listeners?.remove(this@PlayerFragment)
            playerView.setController(null)
        }

        val activity = activity

        // A configuration change skips this block, so rotation keeps the player's sound state and
        // playback. Leaving for good restores the mute state recorded in onCreate.
        if (activity != null && !activity.isChangingConfigurations) {
            val repository = PlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            val player = repository.controller
            player.setMuted(initialMutedValue)

            //NOTE Don't need handler anymore if you won't play the file
            if (!player.isPlaying) {
                // A player that is still playing keeps its handler and is not released.
                player.handler = null
                player.release()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        uri?.let { outState.putString(URI_KEY, it) }
        outState.putBoolean(SOUND_KEY, showSoundControls)
        // Stores the three values read in onCreate and onViewCreated so recreation restores them.
        outState.putBoolean(INITIAL_MUTED_KEY, initialMutedValue)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
        binding.run {
            //NOTE Putting back the fourth (expand) icon
            playerView.ivExpand?.visibility = View.VISIBLE
            toolbar.setNavigationOnClickListener(null)
            playerView.setListener(null)
            buttonMutePlayer.setOnClickListener(null)
        }

        // Cleared last, after every click listener and the player listener on the view have been
        // detached.
        _binding = null
    }

    /**
     * This and the following PlayerListener callbacks are deliberate no-ops; only mute changes
     * affect this screen.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        // Do nothing
    }

    override fun onSubtitlesTracksInfoChanged(subtitlesTracksInfo: List<SubtitleTrackInfo>?) {
        // Do nothing
    }

    override fun onRenderedFirstFrame() {
        // Do nothing
    }

    override fun sendStatistics(
        token: String?,
        type: String?,
        category: String?,
        action: String?,
        label: String?,
        value: String?,
        execution: Int,
        frames: Int,
        startTimeMs: Long,
        url: String?
    ) {
        // Do nothing
    }

    override fun onMetaData(map: Map<String, Any>?) {
        // Do nothing
    }

    companion object {

        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"
        private const val INITIAL_MUTED_KEY = "com.prirero.android.ui.player.initial_muted"

        /**
         * Creates arguments for launching a player
         * @param uri link to the media
         * @return bundle containing the data required to launch the player
         */
        @JvmStatic
        fun playerArgs(
            uri: String
        ): Bundle = playerArgs(uri, false)

        /**
         * Besides the uri and sound flag, it always sets "with_toolbar" to false and "fullscreen"
         * to true. The one-argument overload passes false, so sound controls stay hidden and the
         * expand icon stays visible.
         */
        @JvmStatic
        fun playerArgs(
            uri: String,
            showSound: Boolean
        ): Bundle = buildBundle(
            URI_KEY to uri,
            SOUND_KEY to showSound,
            "with_toolbar" to false,
            "fullscreen" to true
        )
    }
}
