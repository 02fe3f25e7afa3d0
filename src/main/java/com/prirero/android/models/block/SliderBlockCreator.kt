/*
 * Builds a slider block, a paging view whose slides are nested blocks loaded in the background
 * from the block data's source loader, with a circle page indicator. setupBlockView keeps one
 * adapter across setups and binds it to the pager. It then starts a coroutine that loads block
 * definitions, builds nested creators, sizes and shows the indicator, fills the adapter and starts
 * or stops auto scrolling from the slider config. viewHolder must be set before setupBlockView or
 * themeBlockView runs, because both dereference it with !!.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.watkins.R
import com.viewpagerindicator.CirclePageIndicator
import app.AutoScrollViewPager
import common.ChatterApplication
import common.ErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {

    private var sliderBlockAdapter: SliderBlockAdapter? = null

    override fun getBlockData() = super.getBlockData() as SliderBlockData

    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()

        // Reusing the adapter and clearing its creators means slides from an earlier setup stop
        // showing while the new ones load.
        if (sliderBlockAdapter == null) {
            sliderBlockAdapter = SliderBlockAdapter()
        } else {
            sliderBlockAdapter!!.setBlockCreators(emptyList())
        }
        viewHolder!!.viewPager.adapter = sliderBlockAdapter
        viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)

        // The load runs in the application-wide scope, so setupBlockView returns before any slides
        // exist. A missing loader, a null flow, an error or an empty flow ends the coroutine and
        // leaves the adapter empty.
        ChatterApplication.coroutineScope.launch {
            val pageBlocksSourceLoader = pageBlocksSourceLoader ?: return@launch

            // Fetches the slide block definitions through the configured data source
            val currentPageBlocks =
                pageBlocksSourceLoader.load<List<BlockInfo<*, *>>>() ?: return@launch

            // Errors go to ErrorHandler and end the flow, so firstOrNull returns null; only the
            // first emission is used.
            val blockInfos = currentPageBlocks.catch { e ->
                ErrorHandler.onError(e)
            }.firstOrNull() ?: return@launch

            val blockCreators: List<BlockCreator<*, *, *>> = buildNestedBlockCreators(
                blockInfos, viewHolder!!.viewPager)
            // This keeps every slide except the current one alive offscreen; for example, 4 slides
            // give a limit of 3.
            viewHolder!!.viewPager.offscreenPageLimit = blockCreators.size - 1

            // The indicator shows only when there is more than one slide and the theme does not
            // hide it.
            if (blockCreators.size > 1) {
                if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                    viewHolder!!.pageIndicator.visibility = View.VISIBLE
                }
                Themer.applyPageIndicatorStyle("page_control", viewHolder!!.pageIndicator, blockDirectives)
            } else {
                viewHolder!!.pageIndicator.visibility = View.GONE
            }

            val params = viewHolder!!.pageIndicator.getLayoutParams()
            // The width is the slide count times the radius times 3, plus horizontal padding. For
            // example, 4 slides with radius 5 and padding of 10 on each side give 60 + 20 = 80.
            params.width = CouchTyper.toInt(((blockCreators.size *
                    viewHolder!!.pageIndicator.radius * 3).toFloat() +
                    viewHolder!!.pageIndicator.paddingRight + viewHolder!!.pageIndicator.paddingLeft).toFloat(), 0)

            sliderBlockAdapter!!.setBlockCreators(blockCreators)
            sliderBlockAdapter!!.notifyDataSetChanged()

            // Auto scrolling runs only when the config gives an interval; otherwise it is stopped,
            // so a pager left scrolling by an earlier setup halts.
            if (sliderConfig != null && sliderConfig!!.autoSlidingMillis != null) {
                viewHolder!!.viewPager.setInterval(sliderConfig!!.autoSlidingMillis!!)
                viewHolder!!.viewPager.startAutoScroll()
            } else {
                viewHolder!!.viewPager.stopAutoScroll()
            }
        }

        return this
    }

    override fun themeBlockView(): SliderBlockCreator {
        val blockStyle = blockDirectives

        Themer.applyBlockStyle(viewHolder!!.blockView, blockStyle, null)
        Themer.applyPageIndicatorStyle("page_control", viewHolder!!.pageIndicator, blockStyle)

        return this
    }

    /**
     * Reads from the current block data on each access.
     */
    val pageBlocksSourceLoader: SourceLoader?
        get() = getBlockData().sourceLoader

    val sliderConfig: SliderConfig?
        get() = getBlockData().sliderConfig

    class SliderBlockViewHolder(blockView: ViewGroup) :
        BlockCreator.BlockViewHolder(blockView) {

        val viewPager: AutoScrollViewPager
        val pageIndicator: CirclePageIndicator

        init {
            viewPager = blockView.findViewById(R.id.block_pager)
            pageIndicator = blockView.findViewById(R.id.block_page_indicator)
        }
    }
}
