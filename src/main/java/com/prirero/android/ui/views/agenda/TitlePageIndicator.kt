/*
 * Measures its height from the text's line spacing, twice the title padding, the footer stroke and
 * the view's padding. It draws up to three titles centred at a quarter, half and three quarters of
 * the width. The attached pager calls back on each page change, and the view redraws when a page
 * is selected. Every page-change callback is passed on to the optional outside listener. For a
 * width of 400, titles sit at x 100, 200 and 300, the footer runs from 100 to 300, and a tap under
 * 100 or over 300 turns the page.
 */
package com.prirero.android.ui.views.agenda

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The titles of a pager's pages above it: the shown page's title in the middle in the selected
 * colour, its neighbours' at the sides; a tap on a side title turns to that page. An underline
 * style draws a footer line under the middle title.
 */
class TitlePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), ViewPager.OnPageChangeListener {

    enum class IndicatorStyle { None, Underline }

    private var pager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var titlePadding = 0f
    private var footerStyle = IndicatorStyle.Underline
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 16 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private var textColor = Color.GRAY
    private var selectedColor = Color.BLACK
    private val footer = Paint().apply { strokeWidth = 2 * resources.displayMetrics.density }

    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        // The view registers itself with the pager, so page selection triggers its redraws and its
        // forwarding to the listener.
        pager.addOnPageChangeListener(this)
        invalidate()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        this.listener = listener
    }

    fun setTitlePadding(padding: Float) {
        titlePadding = padding
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setFooterColor(color: Int) {
        footer.color = color
        invalidate()
    }

    fun setFooterIndicatorStyle(style: IndicatorStyle) {
        footerStyle = style
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the wanted size; resolveSize still honours an exact or at-most height from
        // the parent.
        val height = (text.fontSpacing + 2 * titlePadding + footer.strokeWidth + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // With no pager or no adapter, nothing is drawn.
        val adapter = pager?.adapter ?: return
        val current = pager!!.currentItem
        // ascent() is negative, so subtracting it moves the baseline down by the text's height
        // below the padding.
        val y = paddingTop + titlePadding - text.ascent()
        for (offset in -1..1) {
            val page = current + offset
            // A neighbour is skipped when it is out of range, so the first page draws only the
            // middle title and the one to its right.
            if (page < 0 || page >= adapter.count) continue
            text.color = if (offset == 0) selectedColor else textColor
            canvas.drawText(adapter.getPageTitle(page)?.toString().orEmpty(), width * (2 + offset) / 4f, y, text)
        }
        // Any style but None draws the line, placed one stroke width above the bottom edge.
        if (footerStyle != IndicatorStyle.None) canvas.drawLine(width / 4f, height - footer.strokeWidth, width * 3 / 4f, height - footer.strokeWidth, footer)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pager = pager ?: return false
        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming until
        // ACTION_UP is delivered.
        if (event.action != MotionEvent.ACTION_UP) return true
        when {
            // Only the outer quarters react, and a tap in the middle half does nothing.
            event.x < width / 4f -> pager.currentItem = pager.currentItem - 1
            event.x > width * 3 / 4f -> pager.currentItem = pager.currentItem + 1
        }
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Only a selection redraws the titles, so the view does not follow scrolling between
        // pages.
        invalidate()
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }
}
