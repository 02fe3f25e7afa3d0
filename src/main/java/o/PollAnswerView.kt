/*
 * Shows one poll answer as a bordered card holding a progress bar under the answer text, with a
 * percentage label beside it. setupAnswer must run first, because setResult, submitAnswer and
 * updateCorrectState read the lateinit answer and throw if it is unset. submitAnswer marks the
 * card as the user's pick and reports the answer id to the listener. setResult disables the card
 * and fills the bar and label. Both setupAnswer and setResult reapply the correct-answer styling.
 */
package o

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.card.MaterialCardView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.PollAnswer
import com.prirero.watkins.R

class PollAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Read once at construction; its appearance decides whether contrast colors replace the
     * default background and text colors.
     */
    private val contrastHelper: ContrastModeHelper = ContrastModeHelper()

    interface OnAnswerSelectedListener {
        fun onAnswerSelected(id: String)
    }

    private lateinit var answer: PollAnswer
    private val questionView: TextView
    private val percentView: TextView
    private val progressBar: ProgressBar
    /**
     * Stays null until setListener is called, and submitAnswer then skips the notification.
     */
    private var listener: OnAnswerSelectedListener? = null

    init {
        // Dp sizes are converted with the system display density, so density 3 gives 12 px and 48
        // px; the 4 dp value also serves as the corner radius.
        val paddingSmall = (4f * Resources.getSystem().displayMetrics.density).toInt()
        val paddingMedium = (16f * Resources.getSystem().displayMetrics.density).toInt()

        setCardBackgroundColor(ColorResolver.getColor(context, 2131100049))
        setStrokeColor(ColorResolver.getColor(context, 2131100052))
        elevation = 0f
        radius = paddingSmall.toFloat()
        strokeWidth = (1f * Resources.getSystem().displayMetrics.density).toInt()
        val container = ContainerLayout(context, attrs, defStyleAttr)
        container.id = View.generateViewId()
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(container)

        questionView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            maxLines = 1
            setPadding(paddingMedium, paddingTop, paddingMedium, paddingBottom)
        }

        percentView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setPadding(paddingLeft, paddingTop, paddingMedium, paddingBottom)
            visibility = View.GONE
        }

        // Inflated without attaching, so it can be added to the container rather than to the card.
        progressBar = LayoutInflater.from(context).inflate(2131624431, this, false) as ProgressBar
        progressBar.id = View.generateViewId()
        progressBar.progressTintList = ColorStateList.valueOf(ColorResolver.getColor(context, 2131099689));

        // Width 0 lets the constraints size the question between the parent start (id 0 is the
        // parent) and the percentage label, so long text ellipsizes before it reaches the label.
        val questionViewParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = 0
            topToTop = 0
            bottomToBottom = 0
            endToStart = percentView.id
        }

        val percentViewParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            endToEnd = 0
            topToTop = 0
            bottomToBottom = 0
        }

        questionView.layoutParams = questionViewParams
        percentView.layoutParams = percentViewParams

        // Sample content for the layout editor preview only, styled as a correct answer at 50%.
        if (isInEditMode) {
            questionView.text = "This is a very very very very very very very very very very very very long question"
            percentView.compoundDrawablePadding = paddingMedium
            percentView.text = "50%"
            percentView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_polling_correct, 0, 0, 0)
            setStrokeColor(ColorStateList.valueOf(ColorResolver.getColor(context, 2131099797)))
            progressBar.progressTintList = ColorStateList.valueOf(ColorResolver.getColor(context, 2131099798))
            progressBar.progress = 50
        }

        // Added first so the progress bar is drawn beneath the two text views.
        container.addView(progressBar)
        container.addView(questionView)
        container.addView(percentView)

        setOnClickListener(PollAnswerClickListener(this))
        // Under a non-default contrast appearance the helper supplies the background and both text
        // colors; setResult later resets this background to transparent.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background1))

            val foregroundColor = contrastHelper.getColor(ContrastModeColor.Foreground1)
            questionView.setTextColor(foregroundColor)
            percentView.setTextColor(foregroundColor)
        }
    }

    fun setupAnswer(pollAnswer: PollAnswer) {
        answer = pollAnswer
        questionView.text = answer.text

        updateCorrectState()
    }

    /**
     * Disabling the card stops taps from triggering its click listener. For example, a result of
     * 66.666 gives a label built from "66.67" plus "%" and a progress of 66, because toInt
     * truncates.
     */
    fun setResult(result: Double) {
        isEnabled = false
        questionView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        percentView.showView()
        percentView.text = "${NumberFormatting.localize("%.2f".format(result))}%"
        progressBar.progress = result.toInt()
        setBackgroundColor(Color.TRANSPARENT)
        updateCorrectState()
    }

    /**
     * This only ever adds styling. A correct answer gets the check icon, its stroke and its bar
     * tint, plus black text if the card is already selected. An incorrect answer is left as it is,
     * so earlier styling is never reverted.
     */
    private fun updateCorrectState() {
        if (answer.isCorrect) {
            questionView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            if (isSelected) {
                questionView.setTextColor(Color.BLACK)
                percentView.setTextColor(Color.BLACK)
            }
            percentView.compoundDrawablePadding = (16f * Resources.getSystem().displayMetrics.density).toInt()
            percentView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_polling_correct, 0, 0, 0)
            setStrokeColor(ColorResolver.getColor(context, 2131099797))
            progressBar.progressTintList = ColorStateList.valueOf(ColorResolver.getColor(context, 2131099798))
        }
    }

    fun setListener(listener: OnAnswerSelectedListener?) {
        this.listener = listener
    }

    /**
     * Setting isSelected last runs the override below, which thickens the stroke; this must come
     * before setResult for the correct answer's black text to apply.
     */
    fun setIsUserAnswer() {
        setBackgroundColor(ColorResolver.getColor(context, 2131099689))
        setStrokeColor(ColorResolver.getColor(context, 2131099690))
        isSelected = true
    }

    /**
     * The stroke is 3 dp when selected and 1 dp otherwise, which is 6 px versus 2 px at density 2.
     */
    override fun setSelected(value: Boolean) {
        super.setSelected(value)
        strokeWidth = ((if (value) {
            3f
        } else {
            1f
        }) * Resources.getSystem().displayMetrics.density).toInt()
    }

    companion object {
        @JvmStatic
        fun submitAnswer(view: PollAnswerView) {
            view.setIsUserAnswer()
            view.listener?.onAnswerSelected(view.answer.id)
        }
    }
}
