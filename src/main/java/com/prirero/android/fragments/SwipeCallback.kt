/*
 * Adds swipe gestures to the blocks list. The swipe actions in each row's embedded data decide
 * which directions are allowed, what background and icon appear under the sliding row, and which
 * app script runs once the swipe completes. getSwipeDirs runs first and starts loading the
 * drawables, and onChildDraw paints whatever has arrived by then. The icon callbacks fill the icon
 * fields asynchronously, so early frames may show only the colour. Dragging rows to reorder them
 * is disabled.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction
import java.util.concurrent.atomic.AtomicBoolean
import common.AppScriptsExecutorProvider
import common.ImageLoader

class SwipeCallback(
    private val fragment: BlocksListNavFragment
) : ItemTouchHelper.SimpleCallback(0, 0) {
    /**
     * These are the backgrounds for a row swiped right or left. Each stays null until the load for
     * its side runs.
     */
    private var rightBackground: ColorDrawable? = null
    private var leftBackground: ColorDrawable? = null
    var rightIcon: Drawable? = null
    var leftIcon: Drawable? = null

    /**
     * Each flag is set on the first load for its side and never cleared. As a result, the look of
     * the first action seen is kept for every later row.
     */
    private val rightLoading = AtomicBoolean(false)
    private val leftLoading = AtomicBoolean(false)
    /**
     * Icon spacing and size in pixels, taken from the system density. At density 2 the margin is
     * 16 and the size is 96.
     */
    private val iconMargin = (Resources.getSystem().displayMetrics.density * 8).toInt()
    private val iconSize = (Resources.getSystem().displayMetrics.density * 48).toInt()

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The navigation view is disabled while a swipe is in progress and enabled again for any
        // other state, including idle.
        fragment.navView?.getView()?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // This starts from the constructor's swipe directions, which are 0. Rows without swipe
        // actions therefore cannot be swiped.
        var direction = super.getSwipeDirs(recyclerView, viewHolder)

        val actions = actions(viewHolder) ?: return direction
        // ANY enables both directions with one look. A RIGHT or LEFT action found afterwards still
        // adds its bit, but its load is ignored once that side has loaded.
        val any = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
        if (any != null) {
            loadRight(any.backgroundColor, any.icon, any.iconTint)
            loadLeft(any.backgroundColor, any.icon, any.iconTint)
            direction = LEFT or RIGHT
        }

        val right = actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
        if (right != null) {
            loadRight(right.backgroundColor, right.icon, right.iconTint)
            direction = direction or RIGHT
        }

        val left = actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
        if (left != null) {
            loadLeft(left.backgroundColor, left.icon, left.iconTint)
            direction = direction or LEFT
        }

        return direction
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        // A positive dX means the row slides right and exposes its left side. Zero and negative
        // values take the left-side branch.
        if (dX > 0) {
            rightBackground?.let {
                // Example: with item.left 0 and dX 120, the band runs from x 0 to 120 and grows as
                // the swipe continues.
                it.setBounds(item.left, item.top, item.left + dX.toInt(), item.bottom)
                it.draw(c)
            }
        } else {
            leftBackground?.let {
                // Here dX is zero or negative. With right 1080 and dX -200, the band spans 880 to
                // 1080.
                it.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
                it.draw(c)
            }
        }
        if (dX > 0) {
            rightIcon?.let {
                // This centres the icon vertically. A 100-pixel row and a 48-pixel icon give top =
                // item.top + 26.
                val top = item.top + (item.bottom - item.top - it.intrinsicHeight) / 2
                val left = item.left + iconMargin
                // The bounds use the drawable's own intrinsic size rather than iconSize.
                it.setBounds(left, top, left + it.intrinsicWidth, top + it.intrinsicHeight)
                it.draw(c)
            }
        } else {
            leftIcon?.let {
                val top = item.top + (item.bottom - item.top - it.intrinsicHeight) / 2
                val right = item.right - iconMargin
                it.setBounds(right - it.intrinsicWidth, top, right, top + it.intrinsicHeight)
                it.draw(c)
            }
        }
        // super moves the row itself by dX and dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Returning false refuses every move. With drag directions of 0, no drag starts anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // This runs before the action lookup, so it happens even when no action matches.
        fragment.resetPosition(viewHolder)

        val actions = actions(viewHolder) ?: return
        val scriptsExecutor = AppScriptsExecutorProvider.getExecutor()

        // Try to get `ANY` swipe action, otherwise fallback to `LEFT` or `RIGHT` swipe action
        val any = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
        // ANY takes precedence. Otherwise, a direction equal to RIGHT picks the RIGHT action, and
        // any other direction picks the LEFT one. If nothing matches, nothing runs.
        if (any == null) {
            val right = if (direction == RIGHT) {
                actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
            } else {
                actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
            }
            if (right != null) {
                scriptsExecutor.executeAppScript(right.action) { fragment.onASError() }
            }
        } else {
            scriptsExecutor.executeAppScript(any.action) { fragment.onASError() }
        }
    }

    private fun actions(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        // absoluteAdapterPosition is NO_POSITION when the holder has no bound item, and null is
        // returned in that case.
        val position = holder.absoluteAdapterPosition

        val dataItem = if (RecyclerView.NO_POSITION == position) null else {
            fragment.adapter.list[position]
        }

        val data = dataItem?.embeddedBlockData

        // Only MultipleActionBlockData carries swipe actions. Any other data type, or a missing
        // embedded block, yields null.
        return (data as? MultipleActionBlockData)?.swipeActions
    }

    private fun loadRight(background: String, icon: String, iconColor: String) {
        if (rightLoading.getAndSet(true)) return
        rightBackground = ColorDrawable(fragment.themeHelper.color(background, Color.TRANSPARENT))
        val iconColor = fragment.themeHelper.color(iconColor, Color.WHITE)
        // The icon arrives later through RightIconCallback, which tints it and stores it in
        // rightIcon.
        ImageLoader.load(icon, fragment.requireContext(), iconSize, iconSize, RightIconCallback(iconColor, this))
    }

    private fun loadLeft(background: String, icon: String, iconColor: String) {
        if (leftLoading.getAndSet(true)) return
        leftBackground = ColorDrawable(fragment.themeHelper.color(background, Color.TRANSPARENT))
        val iconColor = fragment.themeHelper.color(iconColor, Color.WHITE)
        // The icon arrives later through LeftIconCallback, which tints it and stores it in
        // leftIcon.
        ImageLoader.load(icon, fragment.requireContext(), iconSize, iconSize, LeftIconCallback(iconColor, this))
    }

}
