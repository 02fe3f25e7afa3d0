/*
 * When its view is made, it takes the shared player controller, loads the URL argument, wires the
 * controls, the question input and the tabs, then observes the view model's LiveData. The
 * LiveStreamView callbacks come from the observer, which runs from onStart to onStop. Each
 * callback either updates views or hands data or delayed jobs to the view model's modelScope.
 * Because binding is null outside the view's lifetime, callbacks reach views only through safe
 * calls. resultsReleased, set by setPoll, is read the next time showPoll draws.
 */
package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.Defaults
import app.LiveStreamViewModel
import app.VirtualSessionLoader
import app.modelScope
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.watkins.R
import kotlinx.coroutines.launch
import o.ControlsListener
import o.InteractionRefreshJob
import o.LiveStreamObserver
import o.LiveStreamView
import o.PlayerController
import o.PlayerListener
import o.PlayerRepository
import o.PollAnswerView
import o.QuestionsRefreshJob
import o.SubtitleTrackInfo

/**
 * The livestream screen (a virtual session): the stream in the app's player with its controls,
 * the live state or countdown, the question being answered now, the running poll's answers, the
 * Q&A and viewers tabs, the question input and the claps. [LiveStreamObserver] follows the
 * stream's signals and the player's metadata for it while it is started.
 */
class VirtualSessionFragment : CoreFragment(R.layout.fragment_virtual_session), LiveStreamView {

    /**
     * A missing argument gives an empty string, which then goes to the view model factory, the
     * observer and the clapping view alike.
     */
    private val liveStreamId: String
        get() = arguments?.getString(LIVE_STREAM_ID_KEY).orEmpty()

    /**
     * The id is read when the view model is first accessed, so the arguments must be set before
     * that.
     */
    val viewModel: LiveStreamViewModel by viewModels { LiveStreamViewModel.Factory(liveStreamId) }

    /**
     * Created once per fragment instance; onStart starts it and onStop stops it.
     */
    private val observer = LiveStreamObserver()
    private var binding: FragmentVirtualSessionBinding? = null
    private var controller: PlayerController? = null
    private var resultsReleased = false
    /**
     * This field outlives the view, so a recreated view gets the last subtitle choice back through
     * the setShowSubtitles call on the player view.
     */
    private var showSubtitles = false

    /**
     * Only mute changes affect the screen, and the other callbacks are no-ops. The mute handler
     * reads binding through safe calls, so it changes nothing once the view is gone.
     */
    private val mutedListener = object : PlayerListener {
        override fun onMutedStateChanged(muted: Boolean) {
            binding?.tapToUnmute?.visibility = if (muted) View.VISIBLE else View.GONE
        }

        override fun onMetaData(metaData: MutableMap<String, Any>?) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun onLoadingChanged(loading: Boolean) = Unit
        override fun onSubtitlesTracksInfoChanged(tracks: MutableList<SubtitleTrackInfo>?) = Unit
        override fun sendStatistics(first: String?, second: String?, third: String?, fourth: String?, fifth: String?,
                                    sixth: String?, firstNumber: Int, secondNumber: Int, longValue: Long, last: String?) = Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVirtualSessionBinding.bind(view).also { binding = it }

        // PlayerRepository must be set up before this screen opens; otherwise view creation fails
        // with this exception.
        val player = (PlayerRepository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).controller
        controller = player
        // With no URL argument nothing is loaded here.
        arguments?.getString(URL_KEY)?.let { player.load(it) }
        // Added here and removed in onDestroyView, so each view keeps one registration.
        player.listeners.add(mutedListener)
        binding.livePlayerView.setController(player)
        binding.livePlayerView.setShowControls(true)
        binding.livePlayerView.setShowSubtitles(showSubtitles)
        binding.livePlayerView.setListener(object : ControlsListener {
            override fun onControllerVisibilityChanged(visible: Boolean) = Unit
            override fun onFullscreenClicked() = Unit
            override fun onSubtitlesClicked() {
                showSubtitles = !showSubtitles
                binding.livePlayerView.setShowSubtitles(showSubtitles)
            }
        })
        binding.tapToUnmute.text = Defaults.strings().get("player.controls.tap_to_unmute")
        // Initial state taken from a zero volume, because the listener reports only later changes.
        binding.tapToUnmute.visibility = if (player.player.volume == 0f) View.VISIBLE else View.GONE
        binding.tapToUnmute.setOnClickListener { player.setMuted(false) }
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }

        binding.textInput.hint = Defaults.strings().get("qna.input.hint")
        binding.checkBoxAnonymous.text = Defaults.strings().get("qna.input.anonymous")
        binding.buttonSendQuestion.text = Defaults.strings().get("qna.input.send")
        // An empty question cannot be sent.
        binding.buttonSendQuestion.isEnabled = false
        // Whitespace-only text keeps the button disabled.
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                binding.buttonSendQuestion.isEnabled = !s.isNullOrBlank()
            }
        })
        // sendQuestion checks the trimmed text again before sending.
        binding.buttonSendQuestion.setOnClickListener { sendQuestion(binding) }

        // childFragmentManager makes the tab pages children of this fragment, in the order QNA
        // then VIEWERS.
        val adapter = VirtualSessionFragmentAdapter(childFragmentManager)
        adapter.tabs = arrayListOf(VirtualSessionFragmentAdapter.Tabs.QNA, VirtualSessionFragmentAdapter.Tabs.VIEWERS)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Each session sets the countdown's target to its start time, or null when there is no
        // session, and restarts the refresh.
        viewModel.session.observe(viewLifecycleOwner) {
            adapter.virtualSession = it
            binding.countdownTimerView.targetTime = it?.startTime
            refreshCountdown()
        }
        viewModel.isLive.observe(viewLifecycleOwner) { setLive(it) }
        viewModel.question.observe(viewLifecycleOwner) { showQuestion(it) }
        viewModel.poll.observe(viewLifecycleOwner) { showPoll(it) }
        // The label is the title string, a space and the participant count, so 12 participants
        // gives the title followed by " 12".
        viewModel.participants.observe(viewLifecycleOwner) {
            binding.whoIsWatchingTv.text = Defaults.strings().get("viewers.title") + " " + it.size
        }
        // A null or empty message shows no toast.
        viewModel.qnaMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun sendQuestion(binding: FragmentVirtualSessionBinding) {
        // Trimmed first, so "  hi  " is sent as "hi".
        val text = binding.textInput.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        val anonymous = binding.checkBoxAnonymous.isChecked
        // Clearing the field fires the watcher, which disables the button again. The request runs
        // in the view's scope, so it is cancelled if the view is destroyed.
        binding.textInput.text.clear()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.askQuestion(text, anonymous)
        }
    }

    /** The running poll's question and one answer card each; a tap votes once, released results show as shares. */
    private fun showPoll(poll: Poll?) {
        // Every emission clears the old cards, and a null poll or a missing execution leaves the
        // container empty.
        val container = binding?.interactiveContainer ?: return
        container.removeAllViews()
        val execution = poll?.pollExecution ?: return
        // each view goes under the one before it
        var above = ConstraintLayout.LayoutParams.PARENT_ID
        // Each view gets a generated id so the next one can constrain to it. A width of 0 with
        // start and end pinned fills the parent, the first view goes to the parent's top, and each
        // later view goes under the one before it.
        fun stack(view: View) {
            view.id = View.generateViewId()
            container.addView(view, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                if (above == ConstraintLayout.LayoutParams.PARENT_ID) topToTop = above else topToBottom = above
            })
            above = view.id
        }
        stack(TextView(requireContext()).apply { text = execution.question })
        val total = execution.answers.sumOf { it.votes }
        // Results show when either flag is true.
        val showResults = resultsReleased || viewModel.voting
        for (answer in execution.answers) {
            stack(PollAnswerView(requireContext()).apply {
                setupAnswer(answer)
                if (showResults) {
                    // Each answer shows its share in percent, so 3 of 12 votes gives 25.0. A zero
                    // total shows 0.0 and avoids dividing by zero.
                    setResult(if (total > 0) answer.votes * 100.0 / total else 0.0)
                }
                setListener(object : PollAnswerView.OnAnswerSelectedListener {
                    override fun onAnswerSelected(id: String) {
                        // Taps are ignored while viewModel.voting is true.
                        if (viewModel.voting) return
                        viewLifecycleOwner.lifecycleScope.launch { viewModel.submitVote(id) }
                    }
                })
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarted on every start with the current id, and the clapping view subscribes with the
        // same id.
        observer.start(this, liveStreamId)
        binding?.clappingView?.apply {
            liveStreamId = this@VirtualSessionFragment.liveStreamId
            subscribe()
        }
    }

    override fun onStop() {
        // The observer and the clapping view stop before super.onStop.
        observer.stop()
        binding?.clappingView?.unsubscribe()
        super.onStop()
    }

    override fun onDestroyView() {
        // The listener, the controller and the player view's listener are detached while binding
        // still holds the views.
        controller?.listeners?.remove(mutedListener)
        binding?.livePlayerView?.setController(null)
        binding?.livePlayerView?.setListener(null)
        // a null target ends the countdown's refresh loop
        binding?.countdownTimerView?.targetTime = null
        binding = null
        super.onDestroyView()
    }

    override fun setPoll(poll: Poll?, resultsReleased: Boolean) {
        // The flag is stored before the poll is handed on, so showPoll reads the new value.
        this.resultsReleased = resultsReleased
        viewModel.setPoll(poll)
    }

    override fun setLive(isLive: Boolean) {
        binding?.countdownTimerView?.isLive = isLive
        refreshCountdown()
    }

    /** Shows the countdown to the stream's start (or its live or ended state), one refresh loop at a time. */
    private fun refreshCountdown() {
        binding?.countdownTimerView?.apply {
            // Pending work on the view's handler is cleared before update(), so repeated calls
            // never stack loops.
            updateHandler?.removeCallbacksAndMessages(null)
            update()
        }
    }

    override fun showQuestion(question: Question?) {
        val card = binding?.highlightedQuestionCard ?: return
        if (question == null) {
            card.visibility = View.GONE
        } else {
            card.setQuestion(question)
            card.visibility = View.VISIBLE
        }
    }

    override fun refreshQuestions(fromSignal: Boolean, delayMillis: Long, questions: List<Question>?) {
        // Questions that are given go to questionsSource through postValue, which may be called
        // from any thread; null schedules a QuestionsRefreshJob after delayMillis in the view
        // model's scope.
        if (questions != null) {
            viewModel.questionsSource.postValue(questions)
        } else {
            viewModel.modelScope.launch { QuestionsRefreshJob(delayMillis, viewModel).run() }
        }
    }

    override fun refreshInteractions(fromSignal: Boolean, delayMillis: Long, interaction: Interaction?) {
        // Works the same way for interactions: a given value is posted, and null schedules an
        // InteractionRefreshJob.
        if (interaction != null) {
            viewModel.interactionSource.postValue(interaction)
        } else {
            viewModel.modelScope.launch { InteractionRefreshJob(delayMillis, viewModel).run() }
        }
    }

    override fun setDelay(delayMillis: Long) {
        // Runs in the view model's scope, so the loader does not depend on this fragment's view.
        viewModel.modelScope.launch { VirtualSessionLoader(delayMillis, viewModel).run() }
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "VirtualSessionFragment.LIVE_STREAM_ID"
        const val URL_KEY = "VirtualSessionFragment.URL"

        @JvmStatic
        fun newInstance(url: String?, liveStreamId: String) = VirtualSessionFragment().apply {
            // A null url is stored as is, and the view then loads nothing.
            arguments = bundleOf(URL_KEY to url, LIVE_STREAM_ID_KEY to liveStreamId)
        }
    }
}
