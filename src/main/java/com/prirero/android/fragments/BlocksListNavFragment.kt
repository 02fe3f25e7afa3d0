package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.FragmentBlocksListNavBinding
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo

/**
 * The blocks list nav screen (blocks_list_nav): its list of blocks, each row built by its block's
 * creator; a row with swipe actions runs them when swiped ([SwipeCallback]).
 */
open class BlocksListNavFragment : Fragment() {
    /** The list's blocks. */
    val adapter = BlocksAdapter()

    val themeHelper: ThemeHelper = ThemeHelper.getInstance()

    /** The screen's view, which a swipe disables while it lasts. */
    val navView: Fragment? get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBlocksListNavBinding.inflate(inflater, container, false)
        binding.rvBlocks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBlocks.adapter = adapter
        ItemTouchHelper(SwipeCallback(this)).attachToRecyclerView(binding.rvBlocks)
        return binding.root
    }

    /** Puts a swiped row back in place. */
    fun resetPosition(holder: RecyclerView.ViewHolder) = adapter.notifyItemChanged(holder.absoluteAdapterPosition)

    /** A swipe action's script failed. */
    fun onASError() {
        context?.let { Toast.makeText(it, com.prirero.watkins.R.string.swipe_action_failed, Toast.LENGTH_SHORT).show() }
    }

    class BlockRowHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    /** One row a block, built, set up and themed by its creator. */
    class BlocksAdapter : RecyclerView.Adapter<BlockRowHolder>() {
        val list: MutableList<BlockInfo<*, *>> = ArrayList()

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockRowHolder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

        override fun onBindViewHolder(holder: BlockRowHolder, position: Int) {
            holder.container.removeAllViews()
            val creator = list[position].getNewBlockCreator().createNewBlockView(holder.container, position + 1)
                .withNavThemeDirectives(null).registerReloadTriggers().adjustViewHeight()
            creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                override fun onBlockDataLoaded() {
                    creator.setupBlockView().themeBlockView()
                }
            })
            holder.container.addView(creator.viewHolder.blockView)
        }
    }
}
