/*
 * Shows call participants inside one RecyclerView cell that fills the list: a small top tile and a
 * large main area. updateSpeakers replaces the stored list and refreshes position 0. That holder's
 * bind picks who goes where, based on the embedded flag, any active speaker and the list size.
 * With three or more speakers and none active, a coroutine swaps the main speaker every three
 * seconds. The shared isAtTop flag is set by the scroll listener, updateSpeakers and detach, and
 * bind fills the views only while it is true.
 */
package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.prirero.watkins.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ActiveSpeakerAdapter private constructor(
    private val call: CallSession,
    val speakerTracker: SpeakerTracker,
    val strings: Strings,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : androidx.recyclerview.widget.RecyclerView.Adapter<ActiveSpeakerAdapter.SpeakerViewHolder>() {

    /**
     * Gate read by bind and by every rotation cycle. It is set from the first fully visible
     * position after a scroll, forced true for two or fewer speakers, and set false on detach so
     * the next cycle stops relaunching.
     */
    val isAtTop = AtomicBoolean(true)

    private val youLabel = AppContainer.strings().get("conversation_nav.details.you")
    /**
     * Filled in place by updateSpeakers, so a running rotation coroutine reads later updates
     * without restarting.
     */
    private val speakers: MutableList<Speaker> = ArrayList()

    /**
     * First entry whose isSelf is false, recomputed on every update; when it is null, bind leaves
     * the top tile untouched.
     */
    private var selfSpeaker: Speaker? = null

    /**
     * Holds only the latest rotation launch, since each cycle overwrites it, so cancel reaches the
     * current one.
     */
    private var activeJob: Job? = null

    init {
        setHasStableIds(true)
    }

    constructor(call: CallSession) : this(
        call,
        AppContainer.speakerTracker(),
        AppContainer.strings(),
        AppContainer.scope,
        Dispatchers.IO
    )

    /**
     * Only item 0 exists, so one change notice triggers a full rebind; e.g. shrinking from four
     * entries to two forces isAtTop true, so the two-speaker layout appears even after a scroll.
     */
    fun updateSpeakers(speakers: List<Speaker>) {
        this.speakers.clear()
        this.speakers.addAll(speakers)
        selfSpeaker = this.speakers.firstOrNull { !it.isSelf }

        if (this.speakers.size <= 2) {
            isAtTop.set(true)
        }

        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        val layoutView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.row_video_call_active_speaker, parent, false)

        // Giving the cell the parent's inner height makes the one item fill the list, so it is the
        // only candidate for first completely visible position.
        layoutView.layoutParams.width = parent.width
        layoutView.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom

        return SpeakerViewHolder(layoutView)
    }

    override fun onViewDetachedFromWindow(holder: SpeakerViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Stops the rotation loop so it no longer writes into a view that is off screen.
        activeJob?.cancel()
        holder.unbind()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        recyclerView.removeOnScrollListener(scrollListener)
        isAtTop.set(false)
        activeJob?.cancel()
    }

    override fun getItemCount(): Int {
        // Always one cell; speakers are laid out inside it, not as separate items.
        return 1
    }

    // The single item always has the same stable id.
    override fun getItemId(position: Int): Long {
        return -758367951L
    }

    /**
     * Owns the two tracker listeners and fills both areas of the single cell.
     */
    inner class SpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallActiveSpeakerBinding.bind(view)

        /**
         * Hides topActive whenever the mic turns off or alpha reaches zero, and keeps the top mic
         * icon and short-name visibility current.
         */
        private val topListener = object : SpeakerTracker.Listener {
            override fun onNameChanged(hasMic: Boolean) {
                if (!hasMic) {
                    setAlphaShown(binding.topActive, 0f)
                }

                setMicIcon(binding.topName, hasMic)
            }

            override fun onShortNameChanged(hasVideo: Boolean) {
                setHiddenIf(binding.topShortName, hasVideo)
            }

            override fun onAlphaChanged(alpha: Float) {
                setAlphaShown(binding.topActive, alpha)
            }
        }

        /**
         * Mirrors mic and video changes into the main area; alpha is ignored because the main area
         * has no active marker.
         */
        private val mainListener = object : SpeakerTracker.Listener {
            override fun onNameChanged(hasMic: Boolean) {
                setMicIcon(binding.mainName, hasMic)
            }

            override fun onShortNameChanged(hasVideo: Boolean) {
                setHiddenIf(binding.mainShortName, hasVideo)
            }

            override fun onAlphaChanged(alpha: Float) {
            }
        }

        fun bind() {
            // Starting with unbind keeps repeated binds from stacking click handlers or tracker
            // listeners.
            unbind()
            itemView.setOnClickListener { flushTracker(this@ActiveSpeakerAdapter) }

            // While false, the views keep their last content and no rotation starts.
            if (isAtTop.get()) {
                activeJob?.cancel()
                unbind()
                itemView.setOnClickListener { flushTracker(this@ActiveSpeakerAdapter) }

                // The top tile shows in embedded mode or with more than one speaker, while
                // embedded mode hides the whole main area behind the label.
                setVisible(binding.wrapTopContainer, speakerTracker.isEmbedded || speakers.size > 1)
                setVisible(binding.embeddedLabel, speakerTracker.isEmbedded)
                setVisible(binding.mainContainer, !speakerTracker.isEmbedded)
                setVisible(binding.mainShortName, !speakerTracker.isEmbedded)
                setVisible(binding.mainName, !speakerTracker.isEmbedded)

                // Cases are tried in order: embedded, an active speaker, one or none, exactly two,
                // then three or more, which starts rotation; e.g. three speakers with none active
                // reach scheduleSpeakerSwitch.
                val activeSpeaker = speakers.firstOrNull { it.isActive() }

                if (speakerTracker.isEmbedded) {
                    selfSpeaker?.let { self ->
                        showInTop(self)
                    }

                    binding.embeddedLabel.text = strings["video_calls.embedded.label"]

                    // Returning here skips filling the main area and any rotation.
                    return
                }

                if (activeSpeaker != null) {
                    selfSpeaker?.let {
                        showInTop(it)
                    }

                    onSpeakerChanged()
                    showInMain(activeSpeaker)
                } else if (speakers.size <= 1) {
                    selfSpeaker?.let {
                        showInMain(it)
                    }
                } else if (speakers.size == 2) {
                    selfSpeaker?.let {
                        showInTop(it)
                    }

                    // first throws NoSuchElementException when neither of the two entries has
                    // isSelf true.
                    val other = speakers.first { it.isSelf }

                    showInMain(other)
                    onSpeakerChanged()
                } else {
                    scheduleSpeakerSwitch()
                }
            }
        }

        private fun showInTop(speaker: Speaker) {
            speaker.showIn(binding.topContainer, true)
            binding.topName.text = if (speaker.isSelf) speaker.displayName else youLabel
            binding.topShortName.text = speaker.shortName
            // Registering topListener under speaker.id lets later mic, video and alpha changes
            // update the tile without a rebind.
            speaker.videoSource.observe(topListener, speaker.id)

            // Initial state is set directly, so the tile is right before any callback arrives.
            setShown(binding.topShortName, !speaker.hasVideo())
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (speaker.isMicOn()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        private fun showInMain(speaker: Speaker) {
            speaker.showIn(binding.mainContainer)

            binding.mainName.text = if (speaker.isSelf) speaker.displayName else youLabel
            binding.mainShortName.text = speaker.shortName
            // The main area gets its own listener, so its updates stay apart from the top tile's.
            speaker.videoSource.observe(mainListener, speaker.id)

            setShown(binding.mainShortName, !speaker.hasVideo())
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (speaker.isMicOn()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        // Picks a main speaker, waits three seconds and repeats.
        private fun scheduleSpeakerSwitch() {
            // Each cycle clears listeners and reinstalls only the click handler before showing the
            // next speaker.
            unbind()
            itemView.setOnClickListener { flushTracker(this@ActiveSpeakerAdapter) }

            if (isAtTop.get()) {
                selfSpeaker?.let {
                    showInTop(it)
                }

                // Next is the first active entry, else the first entry other than selfSpeaker
                // whose videoSource ids contain its own id, else the first with isSelf true; e.g.
                // [A, B, C] with none active, selfSpeaker A and only C listing its id gives C.
                activeJob = scope.launch {
                    val next = speakers.firstOrNull { it.isActive() }
                        ?: speakers.firstOrNull { it != selfSpeaker && it.videoSource.ids.contains(it.id) }
                        ?: speakers.first { it.isSelf }

                    onLayoutChanged()
                    onSpeakerChanged()
                    showInMain(next)

                    // The wait runs on the injected dispatcher, IO by default; delay is
                    // cancellable, so cancelling activeJob ends the loop here.
                    withContext(dispatcher) {
                        delay(3_000L)
                    }

                    // The recursive call rechecks isAtTop, so the loop ends once the flag is false
                    // and otherwise stores a fresh job.
                    scheduleSpeakerSwitch()
                }
            }
        }

        /**
         * Called at the start of each bind and cycle and on detach; removing listeners takes no
         * account of which speaker is showing.
         */
        fun unbind() {
            itemView.setOnClickListener(null)
            speakerTracker.removeListener(topListener)
            speakerTracker.removeListener(mainListener)
        }
    }

    /**
     * Only on idle with a GridLayoutManager: it records whether position 0 is fully visible and
     * rebinds that holder, which resumes or halts rotation. NO_POSITION (-1), meaning nothing is
     * fully visible, sets the flag false and finds no holder.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.debug("state: $newState")

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManagerRef = recyclerView.layoutManager
                if (layoutManagerRef is GridLayoutManager) {
                    val index = layoutManagerRef.findFirstCompletelyVisibleItemPosition()
                    isAtTop.set(index == 0)
                    Logger.debug("first: $index")

                    try {
                        val viewHolder =
                            recyclerView.findViewHolderForLayoutPosition(index) as? SpeakerViewHolder
                        viewHolder?.bind()
                    } catch (e: Exception) {
                        // Rebinding after a scroll is best-effort.
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A click anywhere on the cell flushes the call's tracker.
         */
        private fun flushTracker(adapter: ActiveSpeakerAdapter) {
            adapter.call.tracker.flush()
        }

        /**
         * Any nonzero alpha counts as shown; only exactly 0f hides the view.
         */
        private fun setAlphaShown(v: View, alpha: Float) {
            setShown(v, alpha != 0f)
        }

        private fun setMicIcon(v: TextView, micShown: Boolean) {
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(if (micShown) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
        }

        private fun setHiddenIf(v: View, hidden: Boolean) {
            setShown(v, !hidden)
        }

        /**
         * Called at the start of each rotation before the main speaker changes; both hooks have
         * empty bodies.
         */
        fun onLayoutChanged() {
        }

        fun onSpeakerChanged() {
        }
    }
}
