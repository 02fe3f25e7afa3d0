/*
 * Shows a floating clap button and plays clap animations for a live stream, keeping a local clap
 * total in step with the server. Local taps, server signals, player metadata and an initial
 * interactions fetch all feed updateClapCount. That method only ever raises the total, and it
 * animates one icon per added clap. Local taps are rate-limited by a token budget that a Handler
 * restores one minute after the first tap of a window. They are also batched in pendingClaps,
 * which a coroutine loop on AppHolder.scope sends every 10 seconds. subscribe starts these feeds
 * and unsubscribe tears them down, flushing any claps not yet sent.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ClapView : FrameLayout {

    companion object {
        /**
         * Handles one local tap. The first tap while no restore is pending schedules the budget
         * restore. Every tap queues one clap for sending, adds one to the shown total and spends
         * one token.
         */
        fun onClap(view: ClapView) {
            if (view.throttleHandler == null) {
                // If the current thread has no Looper, no restore is scheduled and throttleHandler
                // stays null, so the next tap tries again.
                val handler = Looper.myLooper()?.let { Handler(it) }
                val delayedHandler = handler
                if (delayedHandler != null) {
                    // restore the clap budget once the throttle window has passed
                    delayedHandler.postDelayed({
                        view.throttleHandler = null
                        view.throttleTokens.set(20)
                        view.clapButton!!.isEnabled = true
                    }, 60000 /* 1 minute */.toLong())
                }
                view.throttleHandler = delayedHandler
            }
            view.pendingClaps.incrementAndGet()
            view.updateClapCount(view.clapCount.get() + 1)
            // Example: with 20 tokens, the 20th tap in a window brings the count to 0, which
            // disables the button and shows the toast until the restore runs.
            if (view.throttleTokens.decrementAndGet() == 0) {
                view.clapButton!!.isEnabled = false
                Toast.makeText(
                    view.context,
                    AppHolder.strings().string("reactions.throttling.claps"),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Reads a player metadata map shaped as claps → totalCount. A missing key or a value that
         * is not an Int leaves the count untouched.
         */
        fun onClapsUpdate(view: ClapView, metadata: Map<String?, Any?>?) {
            try {
                val claps =
                    (metadata?.get("claps") as? Map<*, *>)?.get("totalCount") as? Int
                if(claps != null) {
                    view.updateClapCount(claps)
                }
            }
            catch (ex: Exception) {
                Logger.error(ex)
            }
        }

        fun onSignal(view: ClapView, signal: Map<String, Any?>) {
            Logger.debug("handle signal: $signal");
            val scope = AppHolder.scope
            scope.launch {
                try {
                    val mapper = ObjectMapperFactory.mapper()
                    // Runs on AppHolder.scope, so the conversion does not block the caller. A
                    // conversion failure is logged rather than thrown.
                    val interaction = mapper.convertValue(signal, object : TypeReference<Interaction>() {})
                    if (interaction != null) {
                        // The fallback of 0 never animates anything, because updateClapCount
                        // ignores values not above the current total.
                        view.updateClapCount(interaction.reactions?.claps ?: 0)
                    }
                }
                catch (ex: Exception) {
                    Logger.error(ex)
                }
            }
        }

        /**
         * Each pass waits 10 seconds, flushes, then launches the next pass as a new coroutine and
         * stores it in pollJob. Cancelling pollJob therefore stops whichever pass is current.
         */
        fun clapPollLoop(view: ClapView) {
            val scope = AppHolder.scope
            view.pollJob = scope.launch {
                delay(10000 /* 10 seconds */)
                flushClaps(view)
                clapPollLoop(view)
            }
        }

        suspend fun flushClaps(view: ClapView) {
            val id = view.liveStreamId
            if (id != null && view.pendingClaps.get() != 0) {
                val api = AppHolder.api()
                // getAndSet clears the queue in the same step that reads it. Taps that land while
                // the send is in flight go to the next flush instead of being lost.
                val count = view.pendingClaps.getAndSet(0)
                api.send {
                    liveStream.publishClaps(id, count)
                }
            }
        }
    }

    /**
     * Adds clap handling to the normal signal processing by forwarding each signal to onSignal
     * after the base class has handled it.
     */
    private inner class ClapSignalSubscription(
        private val view: ClapView,
        topic: String,
        path: String,
    ): Subscription(topic, path) {
        override fun onSignalReceived(signal: Map<String, Any?>) {
            super.onSignalReceived(signal)
            onSignal(view, signal)
        }
    }

    /**
     * Only the metadata callback matters here; the other player events are deliberately ignored.
     */
    private class ClapMetadataListener(private val view: ClapView): PlayerListener {
        override fun onMetaData(metaData: MutableMap<String?, Any?>?) {
            onClapsUpdate(view, metaData)
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMutedStateChanged(isMuted: Boolean) {
        }

        override fun onSubtitlesTracksInfoChanged(subtitlesTracks: MutableList<SubtitleTrackInfo>?) {
        }

        override fun onRenderedFirstFrame() {
        }

        override fun sendStatistics(
            eventCategory: String?,
            eventAction: String?,
            eventLabel: String?,
            eventSource: String?,
            mediaPackage: String?,
            encodingProfile: String?,
            eventValue: Int,
            position: Int,
            timestampFromNanotime: Long,
            mediaId: String?,
        ) {
        }
    }

    /**
     * Keeps activeAnimations in step with running clap animations and removes each icon from the
     * layout when its animation finishes.
     */
    private class ClapAnimatorListener(private val view: ClapView, private val icon: ImageView): AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.activeAnimations.incrementAndGet()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            icon.visibility = View.GONE
            view.removeView(icon)
            view.activeAnimations.decrementAndGet()
        }
    }

    var liveStreamId: String? = null
    var readOnly = false
    /**
     * Holds the latest poll coroutine, replaced by each pass of clapPollLoop.
     */
    private var pollJob: Job? = null
    private var signalSubscription: Subscription? = null
    private var metadataListener: PlayerListener? = null
    /**
     * Non-null only while a budget restore is scheduled, and doubles as the "restore pending"
     * flag.
     */
    private var throttleHandler: Handler? = null

    private val clapButton: MaterialButton
    /**
     * Converts 30 dp to pixels with the system density; at density 3 this is 90 px.
     */
    private val clapIconSize = (Resources.getSystem().displayMetrics.density * 30).toInt()

    private val activeAnimations = AtomicInteger(0)
    private val clapCount = AtomicInteger(0)
    private val throttleTokens = AtomicInteger(20)
    /**
     * Taps not yet sent to the server; drained by flushClaps.
     */
    private val pendingClaps = AtomicInteger(0)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val buttonSize = (Resources.getSystem().displayMetrics.density * 48).toInt()
        // Inflated without a parent, so its layout params are assigned explicitly next.
        clapButton = LayoutInflater.from(context).inflate(R.layout.view_clap_button, null, false) as MaterialButton
        clapButton.apply {
            id = IdGenerator.nextId()
            layoutParams = LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM or Gravity.END)
            // ColorStateList takes the first matching state. The empty set matches everything, so
            // it acts as the disabled colour.
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
            val colors = intArrayOf(
                Color.resolve(context, com.prirero.watkins.R.color.clapButton),
                Color.resolve(context, com.prirero.watkins.R.color.clapButtonDisabled)
            )
            backgroundTintList = ColorStateList(states, colors)
        }
        addView(clapButton)
        clapButton.setOnClickListener(ClapClickListener(this))
    }


    /**
     * Passes visibility on to the button. spawnClaps also checks this view's visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        clapButton.visibility = visibility
    }

    /**
     * Example: the total is 5 and a signal reports 8, so three icons are spawned and the total
     * becomes 8. A report of 4 is ignored.
     */
    private fun updateClapCount(count: Int) {
        if(count > this.clapCount.get()) {
            // spawnClaps runs before the set, so it still sees the old total when picking the
            // starting column.
            spawnClaps(count - this.clapCount.get())
            clapCount.set(count)
        }
    }

    private fun spawnClaps(count: Int) {
        // While hidden, nothing animates, but the caller still raises the total, so those claps
        // are never replayed.
        if(visibility != VISIBLE) {
            return
        }
        // Cycles the icons through three columns, starting where the previous batch left off.
        var delaySpot = clapCount.get() % 3
        for (s in 0 until count) {
            // Claps beyond 18 active animations are dropped, and delaySpot does not advance for
            // them.
            if(activeAnimations.get() < 18) {
                val width = measuredWidth
                val icon = ImageView(context).apply {
                    id = IdGenerator.nextId()
                    // ImageView has no addView, so this adds the icon to the ClapView itself.
                    addView(this)
                    setImageResource(R.drawable.ic_clap)
                    layoutParams = LayoutParams(clapIconSize, clapIconSize)
                    // Example: width 900, no margin, icon 90. Column 0 gives 900 − 300 + 45 = 645,
                    // column 1 gives 345 and column 2 gives 45.
                    x = (width - ((clapButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) - width / 3 * (delaySpot + 1) + clapIconSize / 2).toFloat()
                }
                icon.run {
                    // Places the icon directly above the button, allowing for the button's bottom
                    // margin.
                    y = clapButton.y - clapIconSize - ((clapButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    scaleX = 0f
                    scaleY = 0f

                    // Three stages run in sequence: a 250 ms grow to 1.25, a 50 ms settle to 1,
                    // then 1200 ms of shrinking and fading while moving. That is 1500 ms in total.
                    AnimatorSet().apply {
                        playTogether(
                            scaleX(icon, 0f, 1.25f),
                            scaleY(icon, 0f, 1.25f)
                        )
                        this.duration = 250
                    }.let { animation1 ->
                        AnimatorSet().apply {
                            playTogether(
                                scaleX(icon, 1.25f, 1f),
                                scaleY(icon, 1.25f, 1f)
                            )
                            this.duration = 50
                        }.let { animation2 ->
                            AnimatorSet().apply {
                                playTogether(
                                    scaleX(icon, 1f, 0f),
                                    scaleY(icon, 1f, 0f),
                                    translationY(icon, y, 0f),
                                    alpha(icon, 1f, 0f),
                                )
                                this.duration = 1200
                            }.let { animation3 ->
                                AnimatorSet().apply {
                                    playSequentially(
                                        animation1, animation2, animation3
                                    )
                                }
                            }
                        }
                    }

                }.let { animation ->
                    animation.apply {
                        // Staggers the claps 300 ms apart using the loop index. Skipped claps
                        // still leave their gap.
                        startDelay = s.toLong() * 300
                        addListener(ClapAnimatorListener(this@ClapView, icon))
                    }
                    animation.start()
                }
                delaySpot = (delaySpot + 1) % 3
            }
        }
    }

    /**
     * Any existing signal subscription is dropped first. Nothing else starts without a
     * liveStreamId.
     */
    fun subscribe() {
        signalSubscription?.let {
            AppHolder.signalManager().unsubscribe(it)
        }
        val id = liveStreamId
        if(id == null) {
            Logger.warn("No live stream id set")
            return
        }
        if(!readOnly) {
            val scope = AppHolder.scope
            scope.launch {
                // Re-reads the id inside the coroutine, because the property may have changed
                // since launch.
                val id1 = liveStreamId ?: return@launch
                var liveStream = AppHolder.api().send {
                    this.liveStream.interactions(id1)
                }
                if(liveStream !is NetworkResult.Success<*>) {
                    return@launch
                }
                val reactions = liveStream.data as Reactions
                try {
                    // Seeds the total without animating, so claps that existed before this view
                    // subscribed do not burst onto the screen.
                    this@ClapView.clapCount.set(reactions.claps)
                }
                catch (ex: Exception) {
                    Logger.error(ex)
                }
            }
        }
        // A budget restore cleared by unsubscribe is scheduled again here.
        if (throttleHandler == null && throttleTokens.get() <= 0) {
            val handler = Looper.myLooper()?.let { Handler(it) }
            handler?.postDelayed({
                throttleHandler = null
                throttleTokens.set(20)
                clapButton.isEnabled = true
            }, 60000 /* 1 minute */.toLong())
            throttleHandler = handler
        }
        // Cancels any running loop first, so repeated subscribe calls do not leave two loops
        // flushing.
        pollJob?.cancel()
        clapPollLoop(this)
        if(!readOnly) {
            signalSubscription = ClapSignalSubscription(
                this,
                "cv_interactions_$id",
                "liveStream/$id/interactions"
            )
            AppHolder.signalManager().subscribe(signalSubscription!!)
        }
        // Read-only viewers take counts from player metadata instead of signals. This throws if
        // LiveRepository has not been set up.
        if(readOnly) {

            metadataListener = ClapMetadataListener(this@ClapView)
            val repository = LiveRepository.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            repository.connection.listeners.add(metadataListener!!)
        }
    }

    /**
     * Stops all feeds and clears the pending budget restore. Queued claps are sent once more on
     * AppHolder.scope, so a final batch of under 10 seconds is not lost.
     */
    fun unsubscribe() {
        signalSubscription?.let {
            AppHolder.signalManager().unsubscribe(it)
        }
        if(metadataListener != null) {
            val repository = LiveRepository.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            repository.connection.listeners.remove(metadataListener!!)
        }

        pollJob?.cancel()
        pollJob = null

        // This clears the scheduled budget restore. With throttleHandler null, subscribe or the
        // next clap schedules a new one.
        throttleHandler?.removeCallbacksAndMessages(null)
        throttleHandler = null

        val scope = AppHolder.scope
        scope.launch {
            flushClaps(this@ClapView)
        }
    }

}
