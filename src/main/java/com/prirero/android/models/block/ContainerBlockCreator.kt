package com.prirero.android.models.block

import android.view.ViewGroup

/** A block that shows other blocks (list rows, slides) inside its own view. */
abstract class ContainerBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    /**
     * A creator and a view for each nested block, themed like this block's nav and set up once
     * its data is there; the views are not added to [container].
     */
    protected fun buildNestedBlockCreators(blockInfos: List<BlockInfo<*, *>>, container: ViewGroup): List<BlockCreator<*, *, *>> =
        blockInfos.mapIndexed { index, info ->
            val creator = info.getNewBlockCreator()
                .createNewBlockView(container, index + 1)
                .withNavThemeDirectives(navThemeDirectives)
            creator.loadLazyBlockData(object : BlockDataLoadedListener {
                override fun onBlockDataLoaded() {
                    creator.setupBlockView().themeBlockView()
                }
            })
            creator
        }
}
