/*
 * Pages a slider block's slides in a ViewPager, using each BlockCreator's already built view as a
 * page. setBlockCreators only swaps the list. A notifyDataSetChanged afterwards rebuilds every
 * page, because each page reports POSITION_NONE.
 */
package com.prirero.android.adapters.listviews

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.models.block.BlockCreator

/** The pages of a slider block: one slide block's view each. */
class SliderBlockAdapter : PagerAdapter() {
    private var blockCreators: List<BlockCreator<*, *, *>> = emptyList()

    fun setBlockCreators(blockCreators: List<BlockCreator<*, *, *>>) {
        this.blockCreators = blockCreators
    }

    override fun getCount(): Int = blockCreators.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = blockCreators[position].viewHolder.blockView
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages of replaced creators are dropped on notifyDataSetChanged.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
