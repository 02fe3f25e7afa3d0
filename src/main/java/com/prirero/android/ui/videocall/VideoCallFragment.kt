/*
 * Runs the in-call screen of a video call: it connects or reuses the coordinator's session, shows
 * participants in a horizontal paged list, and drives the camera, microphone, hang-up and
 * picture-in-picture controls. Token, API key, session id and toggle state come from arguments or
 * saved state in onCreate, and the view model is built lazily from them. onViewCreated builds the
 * views first, then observes the view model's events and subscriber list, then connects the
 * session. Picture-in-picture swaps the list for a single small view of the first non-placeholder
 * participant, and leaving it re-attaches the list adapter after a short delay. The publisher's
 * audio and video flags are mirrored in audioSelected and videoSelected, which survive recreation
 * through the saved state.
 */
package com.prirero.android.ui.videocall

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.opentok.android.Session
import com.prirero.android.databinding.FragmentVideoCallBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.watkins.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ActiveSpeakerAdapter
import common.MainApplication as App
import o.DotsIndicatorDecoration
import o.PermissionUtils
import common.ServiceLocator
import o.trHelper
import o.videoCallCoordinator
import shared.SessionSignalListener
import common.DeviceInfo as TabletDetector
import o.VideoCallManager as VideoCallCoordinator
import shared.VideoCallHost
import o.VideoSessionViewModel as VideoCallViewModel
import o.VideoCallAdapter as VideoPageAdapter
import shared.VideoPageSnapHelper
import app.VideoCallItem as VideoParticipant
import shared.visibleOrGone
import shared.visibleOrInvisible

class VideoCallFragment(
	private val videoCallCoordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator()
) : CoreFragment(R.layout.fragment_video_call) {

	
	/**
	 * The factory reads the lateinit token, apiKey and sessionId, so the first access to viewModel
	 * must come after onCreate has assigned them.
	 */
	private val viewModel: VideoCallViewModel by viewModels {
		VideoCallViewModel.Factory(token, apiKey, sessionId)
	}

	private 
	/**
	 * Holds the view binding only between onViewCreated and onDestroyView; binding throws outside
	 * that window.
	 */
	var _binding: FragmentVideoCallBinding? = null

	private
	val binding get() = _binding!!

	private
	/**
	 * The adapters are created once and kept across view recreation, so a rebuilt view reuses the
	 * same lists and their state.
	 */
	lateinit var adapter: ConcatAdapter

	private
	lateinit var activeSpeakerAdapter: ActiveSpeakerAdapter

	private
	lateinit var videoPageAdapter: VideoPageAdapter

	private
	var job: Job? = null

	private
	var recyclerViewJob: Job? = null

	private
	lateinit var token: String

	private
	lateinit var apiKey: String

	private
	lateinit var sessionId: String

	private
	var supportPictureInPicture: Boolean = false

	private
	/**
	 * One-shot flag: the first participant list that qualifies for the video page scrolls there
	 * once, and onDestroyView resets the flag for the next view.
	 */
	val forceScroll = AtomicBoolean(true)
	private
	val snapHelper = VideoPageSnapHelper()

	private
	val dotsDecorator = DotsIndicatorDecoration()

	private var audioSelected = true
	private var videoSelected = true
	private var activeSpeakerOnScreen = true
	private var videoPageListOnScreen = false
	private val orientation = AtomicInteger(0)

	private val you = trHelper.translate("conversation_nav.details.you")

	/**
	 * Launchers are registered as field initializers because activity result registration has to
	 * happen before the fragment is started.
	 */
	private val cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
		onCameraPermissionResult(it)
	}

	private fun onCameraPermissionResult(map: Map<String, Boolean>) {
		// Only toggles when every requested permission was granted; a single denial shows the
		// error toast instead.
		if (map.values.all { it }) {
			toggleCamera()
		}
		else {
			Toast.makeText(
				requireActivity(),
				ServiceLocator.trHelper().translate("general.camera_no_access.error_message"),
				Toast.LENGTH_SHORT
			).show()
		}
	}

	private val microphonePermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
		onMicrophonePermissionResult(it)
	}

	private fun onMicrophonePermissionResult(map: Map<String, Boolean>) {
		if (map.values.all { it }) {
			toggleMicrophone()
		}
		else {
			Toast.makeText(
				requireActivity(),
				ServiceLocator.trHelper().translate("general.microphone_no_access.error_message"),
				Toast.LENGTH_SHORT
			).show()
		}
	}

	private fun toggleCamera() {
		// Flips the publisher's current video flag and mirrors it in the field, the button and
		// every video listener; with no publisher yet, nothing changes.
		videoCallCoordinator.publisher.value?.let {
			val videoEnabled = !it.publishVideo
			it.publishVideo = videoEnabled
			videoSelected = videoEnabled
			binding.fabDisableCamera.isSelected = videoSelected
			videoCallCoordinator.videoListeners.forEach { listener ->
				listener.onVideoChanged(videoSelected)
			}
		}
	}

	private fun toggleMicrophone() {
		// Same flow as toggleCamera for audio, except that the coordinator is notified directly
		// rather than a listener list.
		videoCallCoordinator.publisher.value?.let {
			val audioEnabled = !it.publishAudio
			it.publishAudio = audioEnabled
			audioSelected = audioEnabled
			binding.fabMute.isSelected = audioSelected
			videoCallCoordinator.onAudioChanged(audioSelected)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		hasToolbar = false
		// Read once per fragment instance and used to show or hide the PiP button.
		supportPictureInPicture = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
		// Saved state wins over arguments, so a recreated fragment keeps the values it saved; the
		// session id key literal must match the one in videoCallArgs and onSaveInstanceState.
		token = savedInstanceState?.getString(TOKEN_KEY) ?: arguments?.getString(TOKEN_KEY).orEmpty()
		apiKey = savedInstanceState?.getString(API_KEY) ?: arguments?.getString(API_KEY).orEmpty()
		sessionId = savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY") ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY").orEmpty()
		// Bundle.getBoolean yields false for a missing key, so the true fallback applies only when
		// there are no arguments at all.
		audioSelected = savedInstanceState?.getBoolean(AUDIO_SELECTED) ?: arguments?.getBoolean(START_WITH_AUDIO) ?: true
		videoSelected = savedInstanceState?.getBoolean(VIDEO_SELECTED) ?: arguments?.getBoolean(START_WITH_VIDEO) ?: true
		activeSpeakerOnScreen = savedInstanceState?.getBoolean(ACTIVE_SPEAKER_ON_SCREEN) ?: true
		videoPageListOnScreen = savedInstanceState?.getBoolean(VIDEO_PAGE_ON_SCREEN) ?: false
		orientation.set(activity?.requestedOrientation ?: 0)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		_binding = FragmentVideoCallBinding.bind(view)
		// setupViews must run before subscribe, because subscriber updates call into
		// videoPageAdapter, which setupViews initializes.
		setupViews()
		subscribe()
		subscribeToFilters()

		// Reuse the coordinator's session when it is already connected to this session id
		val callViewModel = viewModel
		val coordinator = callViewModel.videoCallCoordinator
		var session = coordinator.session
		// A coordinator session for a different id is disconnected on the coordinator's own scope
		// while a new session is built, so the disconnect does not block this call.
		if (session == null || session.sessionId != callViewModel.sessionId) {
			if (session != null) {
				coordinator.scope.launch(coordinator.dispatcher) {
					coordinator.disconnect()
				}
			}
			session = Session.Builder(App.context(), callViewModel.apiKey, callViewModel.sessionId).build()
			// Listeners are attached before connect so callbacks from the connection reach the
			// coordinator.
			session.setSignalListener(SessionSignalListener(session, coordinator))
			session.setSessionListener(coordinator.sessionListener)
			session.connect(callViewModel.token)
			coordinator.session = session
		}
		// Both branches end here, so the view model always receives the session in use, reused or
		// new.
		callViewModel.session.setValue(session)

		// Back is tied to the view lifecycle and always asks for hang-up confirmation instead of
		// popping the screen.
		activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				showHangUpDialog()
			}
		})
	}

	fun setupViews() {
		val layoutParams = binding.videoCallRecyclerView.layoutParams as? ConstraintLayout.LayoutParams
		if (layoutParams != null) {
			// On tablets the list reaches the bottom of the screen, otherwise it ends above the bottom buttons
			if (TabletDetector.isTablet()) {
				// Top padding is 24 dp converted with the system density, for example 24 × 2.0 =
				// 48 px.
				binding.videoCallRecyclerView
					.setPadding(
						binding.videoCallRecyclerView.paddingLeft,
						(Resources.getSystem().displayMetrics.density * 24).toInt(),
						binding.videoCallRecyclerView.paddingRight,
						binding.videoCallRecyclerView.paddingBottom
					)
				layoutParams.bottomToBottom = 0
				layoutParams.bottomToTop = -1
			}
			else {
				// Phones use 72 dp of top padding, for example 72 × 3.0 = 216 px.
				binding.videoCallRecyclerView
					.setPadding(
						binding.videoCallRecyclerView.paddingLeft,
						(Resources.getSystem().displayMetrics.density * 72).toInt(),
						binding.videoCallRecyclerView.paddingRight,
						binding.videoCallRecyclerView.paddingBottom
					)
				layoutParams.bottomToBottom = -1
				layoutParams.bottomToTop = binding.bottomButtonsBarrier.id
			}
		}

		binding.root.setOnClickListener {
			toggleControls()
		}
		binding.videoCallRecyclerView.setOnClickListener {
			toggleControls()
		}
		binding.fabPip.visibleOrGone(supportPictureInPicture)
		binding.fabPip.setOnClickListener { enterPictureInPicture() }
		binding.fabDisableCamera.isSelected = videoSelected
		binding.fabDisableCamera.setOnClickListener { onDisableCameraClicked() }
		binding.fabSwitchCamera.setOnClickListener { onSwitchCameraClicked() }
		binding.fabMute.isSelected = audioSelected
		binding.fabMute.setOnClickListener { onMuteClicked() }
		binding.fabHangUp.setOnClickListener { showHangUpDialog() }
		binding.fabPaxList.setOnClickListener { showPaxList() }

		// Two rows laid out horizontally, so the list pages sideways.
		val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
		binding.videoCallRecyclerView.layoutManager = gridLayoutManager

		if (!::activeSpeakerAdapter.isInitialized) {
			activeSpeakerAdapter = ActiveSpeakerAdapter(viewModel)
		}
		// Restores which part of the list was on screen before recreation.
		activeSpeakerAdapter.isAtTop.set(activeSpeakerOnScreen)
		if (!::videoPageAdapter.isInitialized) {
			videoPageAdapter = VideoPageAdapter(viewModel)
		}
		videoPageAdapter.isBinding.set(videoPageListOnScreen)
		if (!::adapter.isInitialized) {
			val configBuilder = ConcatAdapter.Config.Builder()
			// Shared stable ids require both child adapters to produce ids that do not collide.
			configBuilder.setIsolateViewTypes(true)
			configBuilder.setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
			val config = configBuilder.build()
			adapter = ConcatAdapter(config, activeSpeakerAdapter, videoPageAdapter)
		}
		binding.videoCallRecyclerView.adapter = adapter 

		snapHelper.attachToRecyclerView(binding.videoCallRecyclerView)
		binding.videoCallRecyclerView.addItemDecoration(dotsDecorator)

		binding.openEmbed.text = trHelper.translate("video_calls.embedded.button")
		binding.openEmbed.visibleOrGone(videoCallCoordinator.isEmbedEnabled)
		// The embed button only gets a click action when a non-empty URL exists.
		if (videoCallCoordinator.isEmbedEnabled) {
			videoCallCoordinator.embedUrl?.takeIf { it.isNotEmpty() }?.let { embed ->
				binding.openEmbed.setOnClickListener { openEmbedUrl(embed) }
			}
		}

		val containerPip = binding.containerPip
		(containerPip.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 1f
		containerPip.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
		containerPip.name.ellipsize = TextUtils.TruncateAt.END
	}

	private fun onDisableCameraClicked() {
		// With camera permission the toggle runs at once; otherwise it runs from the permission
		// callback if every permission is granted.
		if (PermissionUtils.hasPermissions(
				*PermissionUtils.cameraPermissions())) {
			toggleCamera()
		}
		else {
			cameraPermissionRequest.launch(PermissionUtils.cameraPermissions())
		}
	}

	private fun onSwitchCameraClicked() {
		videoCallCoordinator.publisher.value?.let {
			it.cycleCamera()
		}
	}

	private fun onMuteClicked() {
		if (PermissionUtils.hasPermissions(
				*PermissionUtils.microphonePermissions())) {
			toggleMicrophone()
		}
		else {
			microphonePermissionRequest.launch(PermissionUtils.microphonePermissions())
		}
	}

	private fun openEmbedUrl(url: String) {
		val context = requireContext()
		val uri = Uri.parse(url)
		try {
			// FLAG_ACTIVITY_NEW_TASK opens the URL in a separate task with the custom join
			// animation.
			context.startActivity(
				Intent(Intent.ACTION_VIEW, uri).apply {
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				},
				ActivityOptions.makeCustomAnimation(context, R.anim.join_horizontal, R.anim.join_horizontal_end).toBundle()
			)
		} catch (e: ActivityNotFoundException) {
			// No installed app handles this URL, so the call stays in front.
			return
		}
		// Reached only after the viewer started, so the call continues in picture-in-picture
		// beside the opened page.
		enterPictureInPicture()
	}

	
	/**
	 * Reports removal by a moderator with an application-context toast, then asks the host
	 * activity to leave the call.
	 */
	fun showKickedOut() {
		Toast.makeText(App.context(),
			trHelper.translate("video_calls.moderator_removed_you"),
			Toast.LENGTH_LONG).show()
		(activity as? VideoCallHost)?.leaveCall()
	}

	
	fun showMuted() {
		// Forces audio off rather than toggling it, so a repeated mute event leaves the state
		// unchanged.
		videoCallCoordinator.publisher.value?.let {
			it.publishAudio = false
			audioSelected = false
			binding.fabMute.isSelected = audioSelected
			videoCallCoordinator.onAudioChanged(audioSelected)
		}
	}

	private fun showUnmuted() {
		// Forces audio on; reached only after the unmute dialog result and a microphone permission
		// check.
		videoCallCoordinator.publisher.value?.let {
			it.publishAudio = true
			audioSelected = true
			binding.fabMute.isSelected = audioSelected
			videoCallCoordinator.onAudioChanged(audioSelected)
		}
	}

	
	fun subscribe() {
		val scope = viewLifecycleOwner.lifecycleScope
		// Events are collected only while the view is at least started; events not listed here are
		// ignored.
		scope.launchWhenStarted {
			viewModel.events.collect { event ->
				when (event) {
					is VideoCallCoordinator.Event.KickedOut -> showKickedOut()
					is VideoCallCoordinator.Event.Muted -> showMuted()
					is VideoCallCoordinator.Event.UnmuteRequested -> showUnmuteDialog()
					else -> Unit
				}
			}
		}
		viewModel.subscribers.observe(viewLifecycleOwner) {
			showSubscribers(it)
		}
		viewModel.toggleControlsEvent.observe(viewLifecycleOwner) {
			toggleControls()
		}
	}

	private fun showSubscribers(list: List<VideoParticipant>) {
		// Each update re-applies the saved toggle state to the publisher, so a publisher created
		// after the toggles still matches the buttons.
		videoCallCoordinator.publisher.value?.let {
			it.publishVideo = videoSelected
		}
		videoCallCoordinator.publisher.value?.let {
			it.publishAudio = audioSelected
		}
		// Counts only real remote participants; the local user and placeholders are excluded.
		val count = list.count {
			it.isRemote && !it.isPlaceholder()
		}
		// Only the non-embed layout with several remote participants scrolls to the video page once
		val scrollToVideoPage = !videoCallCoordinator.isEmbedEnabled && count > 1
		// Embedded layout shows the video page from one remote upward, the normal layout from two;
		// for example, two remotes without embed submit the list and scroll once by one list
		// width.
		videoPageAdapter.submitList(if (videoCallCoordinator.isEmbedEnabled) {
			if (count == 0) {
				listOf()
			}
			else {
				list
			}
		}
		else {
			if (count <= 1) {
				listOf()
			}
			else {
				list
			}
		}) {
			// Runs in the callback passed to submitList, so speakers are updated and the scroll
			// happens once the new page list is submitted; getAndSet makes the scroll happen once
			// per view.
			activeSpeakerAdapter.updateSpeakers(list)
			if (scrollToVideoPage && forceScroll.getAndSet(false)) {
				binding.videoCallRecyclerView.smoothScrollBy(binding.videoCallRecyclerView.width, 0)
			}
		}
	}

	private fun toggleControls() {
		// Controls are never toggled while in picture-in-picture.
		if (activity?.isInPictureInPictureMode == true) return
		// Hang-up visibility decides the direction: visible means every control is hidden,
		// otherwise all are shown.
		val showState = binding.fabHangUp.visibility == View.VISIBLE
		val showOnTopGroupTransition = Fade()
			.addTarget(
				binding.openEmbed
			)
		val showTopGroupTransition = Slide(Gravity.TOP)
			.addTarget(binding.fabPaxList)
			.addTarget(binding.fabSwitchCamera)
			.addTarget(binding.fabPip)
		val showBottomGroupTransition = Slide(Gravity.BOTTOM)
			.addTarget(binding.fabHangUp)
			.addTarget(binding.fabMute)
			.addTarget(binding.fabDisableCamera)
		TransitionSet()
			.addTransition(showTopGroupTransition)
			.addTransition(showBottomGroupTransition)
			.addTransition(showOnTopGroupTransition)
			.setDuration(250L)
			.setOrdering(TransitionSet.ORDERING_TOGETHER)
			.apply {
				// The transition is begun before the visibility changes so it captures the start
				// state and animates all three groups together over 250 ms.
				TransitionManager.beginDelayedTransition(binding.root, this)
			}
			.let {
				binding.fabHangUp.visibleOrGone(!showState)
				binding.fabMute.visibleOrGone(!showState)
				binding.fabDisableCamera.visibleOrInvisible(!showState)
				binding.fabPaxList.visibleOrInvisible(!showState)
				binding.fabSwitchCamera.visibleOrInvisible(!showState)
				// The PiP button only reappears when the device supports picture-in-picture.
				binding.fabPip.visibleOrInvisible(!showState && supportPictureInPicture)
			}
	}

	private fun showHangUpDialog() {
		NavHostFragment.findNavController(this)
			.navigate(R.id.to_dialog_hang_up)
	}

	fun showUnmuteDialog() {
		NavHostFragment.findNavController(this)
			.navigate(R.id.to_dialog_unmute)
	}

	private fun showPaxList() {
		NavHostFragment.findNavController(this)
			.navigate(R.id.to_dialog_pax_list)
	}

	private fun enterPictureInPicture() {
		(activity as? VideoCallHost)?.startPictureInPicture()
	}

	/**
	 * Every entry into or exit from picture-in-picture switches the layout between full controls
	 * and the single PiP view.
	 */
	override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode)
		hideOrShowUI(isInPictureInPictureMode)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Outside picture-in-picture the list adapter is re-attached after the delay so it lays
		// out for the new configuration.
		if (!isInPictureInPicture) {
			lateBindAdapter()
		}
	}

	private fun hideOrShowUI(isInPictureInPictureMode: Boolean) {
		// The PiP container is excluded from the automatic transition so it appears or disappears
		// without animation.
		TransitionManager.beginDelayedTransition(
			binding.root,
			AutoTransition()
				.removeTarget(binding.containerPip.root)
		)
		binding.fabHangUp.visibleOrGone(!isInPictureInPictureMode)
		binding.fabMute.visibleOrGone(!isInPictureInPictureMode)
		binding.fabDisableCamera.visibleOrGone(!isInPictureInPictureMode)
		binding.fabPaxList.visibleOrGone(!isInPictureInPictureMode)
		binding.fabSwitchCamera.visibleOrGone(!isInPictureInPictureMode)
		binding.fabPip.visibleOrGone(!isInPictureInPictureMode && supportPictureInPicture)
		binding.openEmbed.visibleOrGone(!isInPictureInPictureMode && videoCallCoordinator.isEmbedEnabled)
		binding.containerPip.root.visibleOrGone(isInPictureInPictureMode)
		if (isInPictureInPictureMode) {
			// Detaching the adapter stops the paged list from rendering while only the PiP view
			// shows.
			binding.videoCallRecyclerView.adapter = null
			updatePipView()
		}
		else {
			// Cancels a pending PiP binding, puts the active speaker back on top and re-attaches
			// the list after the delay.
			job?.cancel()
			activeSpeakerAdapter.isAtTop.set(true)
			lateBindAdapter()
		}
	}

	private fun lateBindAdapter() {
		// Cancelling the previous job means rapid calls within 300 ms attach the adapter only
		// once, from the last call.
		recyclerViewJob?.cancel()
		recyclerViewJob = viewLifecycleOwner.lifecycleScope.launch {
			delay(300)
			binding.videoCallRecyclerView.adapter = adapter
		}
	}

	fun updatePipView() {
		job?.cancel()
		job = viewLifecycleOwner.lifecycleScope.launch {
			// Uses the current subscriber list only; with no list or no non-placeholder entry, the
			// PiP view keeps whatever it had.
			viewModel.subscribers.value
				?.firstOrNull { !it.isPlaceholder() /* not a placeholder */ }
				?.also {
					bindPipView(it)
				}
				?: Unit
		}
	}

	fun bindPipView(name: VideoParticipant) {
		val containerPip = binding.containerPip
		VideoParticipant.attachVideo(name, containerPip.videoContainer)
		// Remote participants show their display name, the local one shows the translated you
		// label.
		containerPip.name.text = if (name.isRemote) name.displayName else you
		containerPip.shortName.text = name.shortName
		videoStreamChanged(containerPip.shortName, name.hasVideo())
		audioStreamChanged(containerPip.name, name.hasAudio())
	}

	private fun videoStreamChanged(view: View, enabled: Boolean) {
		// The short name shows only when video is off, standing in for the missing picture.
		view.visibleOrInvisible(!enabled)
	}

	private fun audioStreamChanged(view: TextView, enabled: Boolean) {
		// A zero resource id clears the start drawable, so the mic-off icon appears only when
		// audio is disabled.
		view.setCompoundDrawablesRelativeWithIntrinsicBounds(
			if (enabled) 0 else R.drawable.ic_mic_off_mini,
			0, 0, 0)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Resets the one-shot scroll and detaches snapping, decoration, adapter and listeners
		// before the binding is dropped, since the adapters outlive this view.
		forceScroll.set(true)
		snapHelper.attachToRecyclerView(null)
		binding.apply {
			videoCallRecyclerView.removeItemDecoration(dotsDecorator)
			videoCallRecyclerView.adapter = null
			root.setOnClickListener(null)
			fabDisableCamera.setOnClickListener(null)
			fabSwitchCamera.setOnClickListener(null)
			fabMute.setOnClickListener(null)
			fabHangUp.setOnClickListener(null)
			fabPaxList.setOnClickListener(null)
			fabPip.setOnClickListener(null)
			openEmbed.setOnClickListener(null)
		}
		_binding = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(TOKEN_KEY, token)
		outState.putString(API_KEY, apiKey)
		outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
		outState.putBoolean(AUDIO_SELECTED, audioSelected)
		outState.putBoolean(VIDEO_SELECTED, videoSelected)
		// Saves the adapters' current flags so setupViews can restore which page was on screen.
		outState.putBoolean(ACTIVE_SPEAKER_ON_SCREEN, activeSpeakerAdapter.isAtTop.get())
		outState.putBoolean(VIDEO_PAGE_ON_SCREEN, videoPageAdapter.isBinding.get())
	}

	private fun subscribeToFilters() {
		// Without a current back stack entry or its saved state handle, unmute results are not
		// observed.
		val backStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry ?: return
		val data = backStackEntry.savedStateHandle
			?.getLiveData<DialogResult>(
				"UNMUTE_ACTION") ?: return
		data.observe(viewLifecycleOwner) { result ->
			if (result.handled) return@observe

			backStackEntry.savedStateHandle
				.set("UNMUTE_ACTION", DialogResult.markHandled(result))
			// With permission the user is unmuted at once; otherwise the permission callback
			// toggles the microphone if every permission is granted.
			if (PermissionUtils.hasPermissions(*PermissionUtils.microphonePermissions())) {
				showUnmuted()
			}
			else {
				microphonePermissionRequest.launch(PermissionUtils.microphonePermissions())
			}
		}
	}

	companion object {

		internal
		const val START_WITH_AUDIO = "VideoCallFragment.START_WITH_AUDIO"

		internal
		const val START_WITH_VIDEO = "VideoCallFragment.START_WITH_VIDEO"

		private
		const val AUDIO_SELECTED = "VideoCallFragment.AUDIO_SELECTED"

		private
		const val VIDEO_SELECTED = "VideoCallFragment.VIDEO_SELECTED"

		const val TOKEN_KEY = "VideoCallFragment.TOKEN_KEY"

		const val API_KEY = "VideoCallFragment.API_KEY"

		private
		const val ACTIVE_SPEAKER_ON_SCREEN = "VideoCallFragment.ACTIVE_SPEAKER_ON_SCREEN"

		private
		const val VIDEO_PAGE_ON_SCREEN = "VideoCallFragment.VIDEO_PAX_ON_SCREEN"

		
		/**
		 * Builds the arguments onCreate reads; START_WITH_AUDIO and START_WITH_VIDEO are not
		 * included, so with these arguments onCreate reads false for both unless saved state
		 * overrides.
		 */
		@JvmStatic
		fun videoCallArgs(token: String, apiKey: String, sessionId: String): Bundle = bundleOf(
			TOKEN_KEY to token,
			API_KEY to apiKey,
			"VideoCallActivity.SESSION_ID_KEY" to sessionId,
			"fullscreen" to true
		)
	}
}
