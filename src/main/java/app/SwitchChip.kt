/*
 * A checkable chip view draws an outlined rounded track, a fill, one line of ellipsized text and a
 * thumb that scales in, all driven by a single progress value from 0 to 1. The constructor reads
 * styled attributes once to set up paints, drawables, padding and corner radius. onMeasure builds
 * the text layout and records viewHeight, which onDraw and the outline provider both use to center
 * the chip vertically, so a measure pass must come before the first draw. setChecked and toggle
 * jump progress straight to an end value, while setCheckedAnimated moves it frame by frame with a
 * ValueAnimator.
 */
package app

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.Checkable
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.google.android.gms.tasks.OnSuccessListener
import com.prirero.watkins.R

class SwitchChip @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {
    /**
     * Colors both the fill and the stroke, and is kept so that setColor can skip the work when the
     * color is unchanged.
     */
    private var trackColor = Color.TRANSPARENT
    private val interpolator = AnimationUtils.loadInterpolator(context,
            android.R.interpolator.fast_out_slow_in)
    private val strokePaint: Paint
    private val fillPaint: Paint
    private val textPaint: TextPaint
    private val thumbDrawable: Drawable
    private val trackDrawable: Drawable
    private var defaultTextColor: Int = Color.TRANSPARENT
    private var selectedTextColor: Int = Color.TRANSPARENT
    /**
     * Required attribute: the constructor throws when the style does not define it.
     */
    private val padding: Int
    private val cornerRadius: Float
    /**
     * Built in onMeasure, so reading it before the first measure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textLayout: StaticLayout
    /**
     * 0 means unchecked and 1 checked, with values in between only while animating; it sets the
     * fill size, whether the stroke shows, the text offset and color, and the thumb scale.
     */
    private var progress: Float = 0.0f
    private var typeface: Typeface = Typeface.DEFAULT
    private var text: CharSequence = ""
    private var showThumb: Boolean = true
    /**
     * Height of the chip band itself, which can be less than the measured view height when the
     * suggested minimum height is larger.
     */
    private var viewHeight: Int = 0
    /**
     * Holds the last animator started so that any later state change can cancel it.
     */
    private var animator: ValueAnimator? = null

    init {
        // The default style attribute is fixed, independent of defStyleAttr
        val ta = context.obtainStyledAttributes(attrs, SwitchChipStyleable,
                2130969017, R.style.DefaultFilters)

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = ta.readDimension(CHIP_STROKE_WIDTH)
            style = Paint.Style.STROKE
        }

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // defaultTextColor is still transparent at this point; onDraw sets the paint color
            // again on every frame.
            color = defaultTextColor
            textSize = ta.readDimension(CHIP_TEXT_SIZE)
            letterSpacing = ta.getFloat(CHIP_TEXT_LETTER_SPACING,
                    0f)
            typeface = this@SwitchChip.typeface
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Bounds are centered on the origin so that onDraw can translate to the thumb center and
        // scale around (0,0); a 24x24 drawable gets bounds -12,-12 to 12,12.
        thumbDrawable = ta.readDrawable(CHIP_THUMB).apply {
            setBounds(-intrinsicWidth / 2, -intrinsicHeight / 2,
                    intrinsicWidth / 2, intrinsicHeight / 2)
        }

        trackDrawable = ta.readDrawable(CHIP_TRACK).apply {
            // Combined with verifyDrawable, the callback lets invalidations from the track
            // drawable redraw this view.
            callback = this@SwitchChip
        }

        padding = if (ta.hasValue(CHIP_PADDING)) {
            ta.getDimensionPixelSize(CHIP_PADDING, 0)
        } else {
            throw IllegalArgumentException("Attribute not defined in set.")
        }

        // Goes through setChecked, which sets progress directly to 0 or 1 with no animation.
        isChecked = ta.getBoolean(CHIP_CHECKED, false)

        val showThumbValue = ta.getBoolean(CHIP_SHOW_THUMB, true)
        // showThumb starts as true, so a new layout is requested only when the attribute turns the
        // thumb off.
        if (showThumb != showThumbValue) {
            showThumb = showThumbValue
            requestLayout()
        }

        cornerRadius = ta.getDimension(CHIP_CORNER_RADIUS, 0f)

        ta.recycle()

        // Drawing is clipped to the rounded outline that onMeasure installs.
        clipToOutline = true
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who == trackDrawable
    }

    /**
     * Passes the view's drawable state on to the track so it can reflect states such as pressed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        trackDrawable.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        trackDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        trackDrawable.setHotspot(x, y)
    }

    fun setColor(value: Int) {
        if (trackColor != value) {
            trackColor = value
            fillPaint.color = value
            strokePaint.color = value
            postInvalidateOnAnimation()
        }
    }

    /**
     * Transparent also turns off text color blending in onDraw; mutate keeps the tint from
     * reaching other users of the same drawable state.
     */
    fun setSelectedTextColor(value: Int) {
        selectedTextColor = value
        if (value != Color.TRANSPARENT) {
            thumbDrawable.mutate().setTint(value)
        }
    }

    /**
     * No invalidate here; the new color shows at the next draw.
     */
    fun setDefaultTextColor(color: Int) {
        defaultTextColor = color
    }

    fun setTypeface(value: Typeface) {
        if (typeface != value) {
            typeface = value
            textPaint.typeface = value
            requestLayout()
            postInvalidateOnAnimation()
        }
    }

    /**
     * The content description mirrors the text, and a new layout is requested because the text
     * layout is rebuilt in onMeasure.
     */
    fun setText(value: CharSequence) {
        text = value
        contentDescription = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        var chipWidth = 0

        // Fixed part of the width: four paddings, the stroke on both sides and, when shown, the
        // thumb. With padding 8, stroke 2 and a 24px thumb this gives 32+4+24 = 60.
        chipWidth = padding * 4 + (strokePaint.strokeWidth * 2).toInt()
        if (showThumb) {
            chipWidth += thumbDrawable.intrinsicWidth
        }

        // Here width is the space left over for text; with no constraint it is 1000px.
        when (View.MeasureSpec.getMode(widthMeasureSpec)) {
            View.MeasureSpec.EXACTLY -> width = (View.MeasureSpec.getSize(
                    widthMeasureSpec) - chipWidth).coerceAtLeast(0)
            View.MeasureSpec.AT_MOST -> width = (View.MeasureSpec.getSize(
                    widthMeasureSpec) - chipWidth).coerceAtLeast(0)
            View.MeasureSpec.UNSPECIFIED -> width = 1000
        }

        textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(true)
                    .setMaxLines(1)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
        } else {
            StaticLayout(text, 0, text.length, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f,
                    0f, true, TextUtils.TruncateAt.END, width)
        }

        // The chip band is the text height plus padding above and below; the stroke width is not
        // added.
        height = padding + textLayout.height + padding
        viewHeight = height

        val maxWidth = width
        width = maxLineWidth(textLayout)
        chipWidth += width

        // Half of the unused text room is added only when the text is at least that wide. With 200
        // available and text 120, extraSpace is 40 and the chip is 60+120+40 = 220; with text 30,
        // extraSpace is 85, nothing is added, and the chip is 90.
        val extraSpace = (maxWidth - width) / 2
        if (width >= extraSpace) {
            chipWidth += extraSpace
        }
        // An exact width from the parent is kept as it is
        width = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
            View.MeasureSpec.getSize(widthMeasureSpec) else chipWidth

        setMeasuredDimension(width, Math.max(height, suggestedMinimumHeight))

        // The track covers only the chip band, not any extra measured height.
        trackDrawable.setBounds(0, 0, width, height)

        // Rebuilt on each measure: a round rect of viewHeight centered in the view, with the
        // corner capped at half the band height. A view 60 tall with viewHeight 40 gives a top of
        // 10.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val cornerRadius = this@SwitchChip.cornerRadius.coerceAtMost(viewHeight / 2f)
                val paddingTop = ((view.height - viewHeight) / 2)
                        .coerceAtLeast(0)

                outline.setRoundRect(0, paddingTop, view.width,
                        paddingTop + viewHeight, cornerRadius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Offset that centers the chip band when the view is taller than the band.
        val paddingTop = ((height - viewHeight) / 2f).coerceAtLeast(0f)

        canvas.withTranslation(y = paddingTop) {
            val strokeWidth = strokePaint.strokeWidth
            val thumbRadius = thumbDrawable.intrinsicWidth / 2f
            val halfStrokeWidth = strokeWidth / 2f
            // Capped so that the stroke rectangle, inset by half the stroke, never gets a corner
            // larger than half its height.
            val cornerRadius = this@SwitchChip.cornerRadius
                    .coerceAtMost((viewHeight - strokeWidth) / 2f)
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

            // Draw the stroke
            if (progress < 1) {
                // Drawn only while not fully checked.
                drawRoundRect(halfStrokeWidth, halfStrokeWidth,
                        this@SwitchChip.width - halfStrokeWidth, viewHeight - halfStrokeWidth,
                        cornerRadius, cornerRadius, strokePaint)
            }

            // Draw the fill
            if (showThumb) {
                // Draw circle
                val nextPadding = strokeWidth + thumbRadius
                val initialPadding = strokeWidth + padding + thumbRadius

                // The circle sits at the thumb start (right side in RTL), and its radius goes from
                // stroke+thumbRadius at 0 to the full view width at 1, so the outline clip turns
                // it into a full fill. With stroke 2 and thumbRadius 12 it starts at 14.
                drawCircle(if (isRtl) this@SwitchChip.width - initialPadding else initialPadding,
                        viewHeight / 2f,
                        nextPadding + (this@SwitchChip.width - nextPadding) * progress, fillPaint)

            } else {
                // With no thumb the whole band is filled whatever the progress.
                drawRoundRect(halfStrokeWidth, halfStrokeWidth,
                        this@SwitchChip.width - halfStrokeWidth, viewHeight - halfStrokeWidth,
                        cornerRadius, cornerRadius, fillPaint)
            }

            // Draw the text
            val spareSpace = (textLayout.width - maxLineWidth(textLayout)) / 2

            // In LTR the text starts shifted right by the thumb width and slides left as progress
            // rises; in RTL it moves the other way.
            val thumbProgress = when {
                !showThumb -> 0f
                isRtl -> progress
                else -> 1f - progress
            }

            val extraPadding = padding.toFloat()
            // The layout centers text inside its width, so spareSpace is subtracted to bring the
            // text to its left edge. With layout width 200 and text 120, spareSpace is 40; with
            // padding 8, stroke 2, a 24px thumb and LTR unchecked, the offset is 16+2+24-40 = 2.
            val offset = (extraPadding * 2f) + strokeWidth +
                    thumbProgress * thumbDrawable.intrinsicWidth.toFloat() -
                    spareSpace

            // Blends only when a selected color is set and progress is above 0; otherwise the
            // default color is used.
            val textColor = if (selectedTextColor != Color.TRANSPARENT && progress > 0) {
                ColorBlender.blend(defaultTextColor, selectedTextColor, progress)
            } else {
                defaultTextColor
            }

            textPaint.color = textColor

            // Centers the text vertically inside the chip band.
            withTranslation(offset, (viewHeight - textLayout.height) / 2f) {
                textLayout.draw(this@withTranslation)
            }

            // Draw the thumb
            if (showThumb && progress > 0) {
                // The thumb grows around its center from nothing at progress 0 to full size at 1.
                val displayProgress = progress
                // Thumb center, inset from the right edge by stroke, padding and radius; in RTL it
                // is mirrored from the left.
                val thumbX = this@SwitchChip.width - strokeWidth - padding - thumbRadius
                val dx = if (isRtl) {
                    this@SwitchChip.width - thumbX
                } else {
                    thumbX
                }

                withTranslation(x = dx, y = viewHeight / 2f) {
                    withScale(displayProgress, displayProgress, 0f, 0f) {
                        thumbDrawable.draw(this@withScale)
                    }
                }
            }
            // The track is drawn last, over everything else, inside the translated band.
            trackDrawable.draw(this@withTranslation)
        }
    }

    /**
     * Does nothing, and never calls onEnd, when progress is already at the target. Cancelling an
     * earlier animator still runs its end listener, which sets that animator's target and calls
     * its onEnd, so the new animation starts from there.
     */
    fun setCheckedAnimated(checked: Boolean, onEnd: (() -> Unit)?) {
        val endProgress = if (checked) 1f else 0f
        if (endProgress != progress) {
            animator?.cancel()

            val animator = ValueAnimator.ofFloat(progress, endProgress)
            animator.addUpdateListener {
                val newProgress = it.animatedValue as Float
                if (progress != newProgress) {
                    progress = newProgress
                    postInvalidateOnAnimation()
                }
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    setProgress(endProgress)
                    onEnd?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.interpolator = interpolator
            // 350 ms toward checked, 200 ms toward unchecked.
            animator.duration = (if (checked) ANIM_DURATION_FADE_IN else ANIM_DURATION_FADE_OUT)
                    .toLong()
            animator.start()

            this.animator = animator
        }
    }

    override fun setChecked(checked: Boolean) {
        animator?.cancel()
        val endProgress = if (checked) 1f else 0f
        if (progress != endProgress) {
            progress = endProgress
            postInvalidateOnAnimation()
        }
    }

    /**
     * True only at exactly 1, so it reports false in the middle of an animation.
     */
    override fun isChecked(): Boolean {
        return progress == 1f
    }

    override fun toggle() {
        animator?.cancel()
        // Cancelling first may snap progress to the old animator's target; after that, 0 goes to 1
        // and any other value goes to 0.
        val endProgress = if (progress == 0f) 1f else 0f
        if (progress != endProgress) {
            progress = endProgress
            postInvalidateOnAnimation()
        }
    }

    private fun setProgress(progress: Float) {
        if (this.progress != progress) {
            this.progress = progress
            postInvalidateOnAnimation()
        }
    }

    /**
     * Casts the result to CacheEntry, so any other type throws ClassCastException; reset(0L) runs
     * only when the gate is open, the handle's current value is not null and the entry is not
     * dirty.
     */
    class SuccessListener(private val animation: AnimationGate) : OnSuccessListener<Any> {
        override fun onSuccess(result: Any) {
            val entry = result as CacheEntry
            if (animation.gate.isOpen() && entry.handle.current() != null && !entry.isDirty()) {
                entry.reset(0L)
            }
        }
    }

    companion object {
        private val ANIM_DURATION_FADE_IN: Int = 350
        private val ANIM_DURATION_FADE_OUT: Int = 200

        /**
         * Indices into the SwitchChipStyleable attribute array.
         */
        private const val CHIP_TEXT_SIZE = 0
        private const val CHIP_PADDING = 2
        private const val CHIP_CHECKED = 3
        private const val CHIP_TEXT_LETTER_SPACING = 7
        private const val CHIP_THUMB = 8
        private const val CHIP_CORNER_RADIUS = 9
        private const val CHIP_TRACK = 10
        private const val CHIP_STROKE_WIDTH = 11
        private const val CHIP_SHOW_THUMB = 12

        /**
         * Width of the widest line in pixels, truncated to Int; it is 0 when the layout has no
         * lines.
         */
        private fun maxLineWidth(layout: StaticLayout): Int {
            var width = 0
            for (i in 0 until layout.lineCount) {
                width = width.coerceAtLeast(layout.getLineWidth(i)
                        .toInt())
            }
            return width
        }
    }
}
