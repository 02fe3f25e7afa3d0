/*
 * Shows a poll in a non-cancelable dialog pinned to the bottom of the window, with a close button,
 * a title and a percentage line stacked in one container. Option views are looked up by option id
 * in optionViews. Picking one disables them all, hides the dialog and submits the vote through
 * pollScope in a coroutine. release detaches listeners, drops pollScope and dismisses the dialog.
 */
package ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.watkins.R
import java.util.ArrayList
import kotlinx.coroutines.launch

class PollDialog(context: Context) : BaseDialog(context, 0), PollOptionView.Listener {
    /**
     * 16 density-independent pixels converted with the system display density, e.g. 32 at density
     * 2.0; reused for the container's padding and margins and the percent text's padding.
     */
    val padding =
        (Resources.getSystem().displayMetrics.density * 16f).toInt()
    private val colorHelper =
        GlobalContext.getContrastModeHelper()

    var poll: Poll? = null
    var pollScope: PollViewModel? = null
    /**
     * Both the close button and an option selection set this, so it records that the user left the
     * dialog either way, not that a vote was sent.
     */
    var voteCast: Boolean = false
    var optionViews: MutableMap<String, PollOptionView> = mutableMapOf()
    val optionIds: ArrayList<Int> = ArrayList()

    /**
     * Back presses cannot cancel the dialog, so it closes through the close button, an option
     * selection or release.
     */
    init {
        setCancelable(false)
    }

    /**
     * A 48 dp square button with gravity and margin zeroed; clicking it hides the dialog without
     * submitting any vote.
     */
    val closeButton = ImageButton(context).apply {
        id = IdGenerator.nextId()
        setBackgroundColor(Color.TRANSPARENT)
        setImageDrawable(ColorResolver.getDrawable(context, R.drawable.close_black))
        val padding =
            (Resources.getSystem().displayMetrics.density * 48f).toInt()
        val layoutParams = ContainerLayout.LayoutParams(padding, padding).apply {
            gravity = 0
            margin = 0
        }
        setLayoutParams(layoutParams)
        setOnClickListener {
            voteCast = true
            hide()
        }
    }

    val titleView = TextView(context).apply {
        id = IdGenerator.nextId()
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setLayoutParams(ContainerLayout.LayoutParams(ContainerLayout.LayoutParams.MATCH_PARENT, ContainerLayout.LayoutParams.WRAP_CONTENT))
    }

    val percentView = TextView(context).apply {
        id = IdGenerator.nextId()
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setLayoutParams(ContainerLayout.LayoutParams(ContainerLayout.LayoutParams.MATCH_PARENT, ContainerLayout.LayoutParams.WRAP_CONTENT))
        setPadding(padding, padding, padding, padding)
        ViewUtils.prepare(this)
    }

    val containerView = ContainerLayout(context).apply {
        id = IdGenerator.nextId()
        setPadding(padding, padding, padding, padding)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(padding, padding, padding, padding)
        }
        setLayoutParams(layoutParams)

        addView(closeButton)
        addView(titleView)
        addView(percentView)
    }

    /**
     * This block must come after the view properties, since Kotlin runs initializers in
     * declaration order. In any non-default contrast appearance it swaps the colors and close icon
     * before the container becomes the content view.
     */
    init {
        if (colorHelper.appearance != ContrastModeHelper.Appearance.Default) {
            containerView.setBackgroundColor(
                ContrastModeHelper.getColor(
                    colorHelper,
                    ContrastModeColor.Background2
                )
            )
            titleView.setTextColor(
                ContrastModeHelper.getColor(
                    colorHelper,
                    ContrastModeColor.Foreground1
                )
            )
            percentView.setTextColor(
                ContrastModeHelper.getColor(
                    colorHelper,
                    ContrastModeColor.Foreground1
                )
            )
            closeButton.setImageDrawable(
                ColorResolver.getDrawable(
                    getContext(),
                    R.drawable.close
                )
            )
        }

        setContentView(containerView)
    }

    /**
     * Each percent is that option's count over the sum of all counts, e.g. {a=3, b=1} gives 75.0
     * and 25.0. A zero sum gives every option 0.0 instead of dividing by zero. Ids with no entry
     * in optionViews are skipped.
     */
    public fun updateResults(votes: Map<String, Int>) {
        ViewUtils.prepare(percentView)
        val total = votes.values.sum()
        for (optionId in votes.keys) {
            val percent = if (total > 0) {
                ((votes[optionId] ?: 0).toDouble() / total * 100)
            } else {
                0.0
            }
            optionViews[optionId]?.setResult(percent)
        }
    }

    /**
     * Options are disabled before hiding so further taps are ignored; the vote is sent only while
     * pollScope is set, so after release nothing is submitted.
     */
    override fun onOptionSelected(optionId: String) {
        disableOptions()
        voteCast = true
        hide()
        pollScope?.let {
            RuntimeSupport.scopeOf(it).launch {
                it.submitVote(optionId)
            }
        }
    }

    fun disableOptions() {
        optionViews.forEach { (_, view) ->
            view.setOnClickListener(null)
            view.setClickable(false)
            view.setEnabled(false)
        }
    }

    /**
     * The window styling is applied only when the dialog is not already visible; the base show
     * runs in either case.
     */
    override fun show() {
        if (!isShowing) {
            window?.apply {
                setBackgroundDrawableResource(R.drawable.background_polling_dialog)
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        super.show()
    }

    fun release() {
        optionViews.forEach {
            it.value.setListener(null)
            it.value.setOnClickListener(null)
        }
        optionViews.clear()
        closeButton.setOnClickListener(null)
        pollScope = null
        dismiss()
    }

}
