package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import common.ServiceLocator

/** A script as a post's buttons and links hold it. */
typealias AppScriptJson = AppScriptInfo

/**
 * The base of the feed's blocks (topics, comments, replies): their data carries several buttons,
 * and their replies are blocks inside them.
 */
abstract class BaseFeedBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    @Suppress("UNCHECKED_CAST")
    override fun getBlockData(): MultipleActionBlockData<C> = super.getBlockData() as MultipleActionBlockData<C>

    /** The block's data with its buttons, as the feed's code reads it. */
    @get:JvmName("feedBlockData")
    val blockData: MultipleActionBlockData<C>
        get() = getBlockData()

    /** Builds the blocks shown inside this one (its replies). */
    abstract fun createInnerBlocks()

    override fun setupActions(): BlockCreator<*, *, *> = this

    /**
     * Runs [script] for [action]; once it has run, [creator] loads its data again ([reload]) or
     * is set up again with the data it has.
     */
    fun executeActionAndUpdateUI(script: AppScriptJson, action: AppScriptInfo, view: View?, creator: BlockCreator<*, *, *>, reload: Boolean) {
        ServiceLocator.appScriptsExecutor().executeAppScript(script, object : AppScriptsExecutor.Callback {
            override fun onError(error: Throwable) {
                common.AppLog.error("BaseFeedBlockCreator", "Failed to run ${action.javaClass.simpleName}", error)
            }

            override fun onSuccess(answer: String) {
                creator.viewHolder.blockView.post {
                    if (reload) creator.onReloadTriggered() else creator.reSetupBlockView()
                }
            }
        })
    }

    fun isActionListEmpty(actions: List<*>?): Boolean = actions.isNullOrEmpty()

    /** Shows [container] only when there are [actions] for it. */
    fun showOrHideActionContainer(actions: List<*>?, container: View) {
        container.visibility = if (isActionListEmpty(actions)) View.GONE else View.VISIBLE
    }

    fun cleanActionsContainer(container: ViewGroup?) {
        container?.removeAllViews()
    }

    /** Whether the toolbar has a block of buttons under the text. */
    fun hasBlockActions(toolbar: MultipleActionBlockData.FeedToolbarActions?): Boolean = !toolbar?.footerBlock.isNullOrEmpty()

    /** Whether the toolbar has a row of footer buttons. */
    fun hasFooterActions(toolbar: MultipleActionBlockData.FeedToolbarActions?): Boolean = !toolbar?.footerActions.isNullOrEmpty()
}
