/*
 * Draws a row of page dots in the RecyclerView's top padding, over the items. onDrawOver sizes the
 * row from the adapter's item count and paints every dot gray. It then finds the first visible
 * item through a linear or grid layout manager and paints the dot of that item's group white on
 * top. Nothing is cached, so the count and highlight are worked out again on every draw.
 */
package o

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class DotsIndicatorDecoration : RecyclerView.ItemDecoration() {

    /**
     * Gap and radius are both 4 dp, truncated to whole pixels; at density 2.75 each is 11 px.
     */
    private var dotSpacing = (Resources.getSystem().displayMetrics.density * 4).toInt()
    private val dotRadius = (Resources.getSystem().displayMetrics.density * 4).toInt().toFloat()
    private val inactivePaint: Paint
    private val activePaint: Paint

    init {
        val dotStrokeWidth = (Resources.getSystem().displayMetrics.density * 1).toInt().toFloat()

        inactivePaint = Paint()
        activePaint = Paint()

        inactivePaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dotStrokeWidth
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.GRAY
        }

        activePaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dotStrokeWidth
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.WHITE
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)

        val adapter = parent.adapter ?: return

        // One is taken off because the first item gets a dot of its own. Example: 10 items gives
        // 9, so 9/4 = 2 full groups, plus min(1, 1) = 1 partial group, plus 1, which is 4 dots. An
        // empty adapter gives -1, and -1/4 + min(1, -1) + 1 = 0 dots.
        val itemCount = adapter.itemCount - 1

        // One dot for the first item, then one dot per group of up to 4 further items
        val dotCount = (itemCount / 4) + min(1, itemCount % 4) + 1
        // The row spans every diameter plus the gaps between dots; coerceAtLeast stops a zero-dot
        // row from getting a negative gap.
        val totalDotWidth = dotCount * 2 * dotRadius + (dotCount - 1).coerceAtLeast(0) * dotSpacing
        val startX = (parent.width - totalDotWidth) / 2
        // Dots are centred vertically halfway down the top padding.
        val cy = parent.paddingTop / 2f

        var cx = startX.toFloat() + dotRadius

        repeat(dotCount) {
            canvas.drawCircle(cx, cy, dotRadius, inactivePaint)
            cx += 2 * dotRadius + dotSpacing
        }

        // GridLayoutManager extends LinearLayoutManager, so both branches call the same method.
        // Any other layout manager leaves only gray dots.
        var position = when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }

            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }

            else -> {
                // Note: Need to handle staggered layout
                return
            }
        }
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        parent.layoutManager?.findViewByPosition(position) ?: return
        // Maps an item position to a dot index: item 0 maps to dot 0, items 1 to 4 to dot 1, and
        // items 5 to 8 to dot 2; item 6 gives (5/4)+1 = 2.
        position = if (position == 0) 0 else ((position - 1) / 4) + 1

        cx = if (position == 0) startX.toFloat() + dotRadius else startX + dotRadius + (2 * dotRadius + dotSpacing) * position
        canvas.drawCircle(cx, cy, dotRadius, activePaint)
    }
}
