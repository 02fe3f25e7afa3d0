/*
 * Shows a full-screen countdown to a start time as three stacked white text views, and redraws
 * itself every 250 ms through a Handler on the constructing thread's Looper. Callers set
 * targetTime in epoch seconds and isLive. update() reads both, picks one of four display states
 * and posts itself again, so a change to either field shows on the next tick. Attaching to a
 * window clears pending posts and starts the loop; detaching clears them to stop it.
 * ResultRunnable pairs a ResultCallback with a fixed Boolean so the result can be posted as a
 * Runnable.
 */
package o

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import kotlin.math.absoluteValue
import org.joda.time.Days
import org.joda.time.LocalDateTime

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Start time in seconds since the epoch; update() multiplies it by 1000, and while it is null
     * update() returns before posting the next run.
     */
    var targetTime: Long? = null
    /**
     * When true, update() shows the replay message no matter how the current time compares with
     * the target.
     */
    var isLive = false

    private val statusMessage = TranslationManager.instance.translate("live-stream.countdown.status_message")
    private val introMessage = TranslationManager.instance.translate("live-stream.countdown.intro_message")

    private val endedMessage = TranslationManager.instance.translate("live-stream.countdown.countdown_ended")
    private val replayMessage = TranslationManager.instance.translate("live-stream.countdown.replay_pending_message")

    /**
     * Bound to the Looper of the thread that builds the view and null if that thread has none;
     * then update() runs once per call and never repeats.
     */
    val updateHandler: Handler? = Looper.myLooper()?.let { Handler(it) }

    val introView: TextView
    val statusView: TextView

    private val countdownView: TextView

    init {
        setBackgroundResource(2131099725)
        layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Each child TextView is built with this layout's attrs and defStyleAttr, and its 8 dp
        // side margins are turned into pixels with the system display density.
        introView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    (8 * Resources.getSystem().displayMetrics.density).toInt(),
                    topMargin,
                    (8 * Resources.getSystem().displayMetrics.density).toInt(),
                    bottomMargin
                )
            }
        }

        countdownView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, COUNTDOWN_SIZE_SP)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    (8 * Resources.getSystem().displayMetrics.density).toInt(),
                    topMargin,
                    (8 * Resources.getSystem().displayMetrics.density).toInt(),
                    bottomMargin
                )
            }
        }

        statusView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, STATUS_SIZE_SP)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    (8 * Resources.getSystem().displayMetrics.density).toInt(),
                    topMargin,
                    (8 * Resources.getSystem().displayMetrics.density).toInt(),
                    bottomMargin
                )
            }
        }

        addView(introView)
        addView(statusView)
        addView(countdownView)

        // Cloning copies the constraints of the children just added. The packed chain stacks
        // status, intro and countdown from top to bottom between parent top and bottom. Sides 4
        // and 3 are ConstraintSet.BOTTOM and TOP, giving 8 dp below the status line and 8 dp above
        // the countdown.
        ConstraintSet().also {
            it.clone(this)
            it.createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, arrayOf(statusView.id, introView.id, countdownView.id).toIntArray(), null, ConstraintSet.CHAIN_PACKED)
            it.setMargin(statusView.id, 4, (8 * Resources.getSystem().displayMetrics.density).toInt())
            it.setMargin(countdownView.id, 3, (8 * Resources.getSystem().displayMetrics.density).toInt())
        }.applyTo(this)
    }

    /**
     * Counts whole days from now to the midnight after the target day. At 10:00 with a target at
     * 20:00 today, start is tomorrow 00:00, 14 hours away, giving 0. A target tomorrow at 15:00 is
     * 1 day 14 hours away, giving 1. The absolute value keeps the count non-negative.
     */
    private fun daysUntil(targetInMillis: Long): Int {
        val start = LocalDateTime(targetInMillis)
            .plusDays(1)
            .withTime(0, 0, 0, 0)
        val end = LocalDateTime()
        return Days.daysBetween(start, end).days.absoluteValue
    }

    fun update() {
        val millis = (targetTime ?: return) * 1000
        // Positive while the target is still ahead. Exactly zero reaches the last branch, which
        // hides all three views.
        val diff = -(System.currentTimeMillis() - millis)

        if (isLive) {
            ViewUtils.hide(countdownView)
            ViewUtils.hide(statusView)
            introView.text = replayMessage
            ViewUtils.show(introView)
        } else if (diff > 0) {
            // Hours are not wrapped at 24, while minutes and seconds are taken modulo 60 below.
            // For example, a diff of 3,725,000 ms gives 1 h, 62 min and 3,725 s, shown as
            // 01:02:05.
            val diffHours = diff / ONE_HOUR_MILLIS
            val diffMinutes = diff / ONE_MINUTE_MILLIS
            val diffSeconds = diff / 1000
            val strings = TranslationManager.instance

            // A day count of exactly 1 uses the singular key and more than 1 the plural key. 0
            // falls back to the HH:MM:SS clock built from diff.
            @SuppressLint("DefaultLocale")
            val format: CharSequence = "${daysUntil(millis).let {
                if (it == 1) "$it ${strings.translate("live-stream.countdown.day")}"
                else if (it > 1) "$it ${strings.translate("live-stream.countdown.days")}"
                else String.format("%02d:%02d:%02d",
                    diffHours,
                    diffMinutes % 60,
                    diffSeconds % 60)
            }}"

            countdownView.text = format

            ViewUtils.show(countdownView)

            statusView.text = statusMessage
            ViewUtils.show(statusView)

            introView.text = introMessage
            ViewUtils.show(introView)
        } else if (diff < 0 && !isLive) {
            // Once the start has passed and the stream is not live, only the ended message stays
            // visible.
            ViewUtils.hide(countdownView)
            ViewUtils.hide(statusView)
            introView.text = endedMessage
            ViewUtils.show(introView)
        } else {
            ViewUtils.hide(countdownView)
            ViewUtils.hide(introView)
            ViewUtils.hide(statusView)
        }

        // Every call schedules another run 250 ms later, so the loop continues while targetTime is
        // set and the view stays attached.
        updateHandler?.postDelayed({
            update()
        }, 250)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears posts left from an earlier attachment so that only one update loop runs.
        updateHandler?.removeCallbacksAndMessages(null)
        update()
    }

    override fun onDetachedFromWindow() {
        // Removing pending posts before detaching stops the 250 ms loop.
        updateHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    interface ResultCallback {
        fun onResult(result: Boolean)
    }

    class ResultRunnable(private val callback: ResultCallback, result: Boolean) : Runnable {
        // The passed flag is kept and handed to the callback.
        private val result: Boolean = result

        override fun run() {
            callback.onResult(result)
        }
    }

    companion object {
        private const val STATUS_SIZE_SP = 16f
        private const val COUNTDOWN_SIZE_SP = 32f
        private const val DEFAULT_TEXT_SIZE_SP = 12f
        private const val ONE_HOUR_MILLIS = 3_600_000L
        private const val ONE_MINUTE_MILLIS = 60_000L
    }
}
