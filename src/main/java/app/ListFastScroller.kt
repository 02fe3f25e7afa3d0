/*
 * Draws a vertical fast-scroll handle for a RecyclerView. After setRecyclerView, each scroll of
 * the list redraws the handle at the list's scroll fraction, and a touch scrolls to the row at the
 * same fraction. Before a list is attached, it draws nothing and ignores touches.
 */
package app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A fast-scroll handle beside a list: it follows the list's scroll, and a touch scrolls the list to the same share of its rows. */
class ListFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var recyclerView: RecyclerView? = null
    private val handle = Paint().apply { color = Color.GRAY }

    fun setRecyclerView(view: RecyclerView) {
        recyclerView = view
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = invalidate()
        })
    }

    fun setHandleColor(color: Int) {
        handle.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val list = recyclerView ?: return
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        val size = height / 8f
        // The handle is an eighth of the height. With height 800 (size 100), offset 350 and range
        // 700, top is 700*350/700 = 350. Content that fits (range 0) pins it to the top.
        val top = if (range > 0) (height - size) * list.computeVerticalScrollOffset() / range else 0f
        canvas.drawRect(0f, top, width.toFloat(), top + size, handle)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        val count = list.adapter?.itemCount ?: 0
        // An empty adapter or unmeasured view leaves the touch unconsumed and avoids dividing by
        // zero.
        if (count == 0 || height == 0) return false
        // Drags beyond the view are clamped. With y 400 of 800 and 11 rows, 0.5*10 scrolls to row
        // 5.
        list.scrollToPosition(((event.y / height).coerceIn(0f, 1f) * (count - 1)).toInt())
        return true
    }
}
