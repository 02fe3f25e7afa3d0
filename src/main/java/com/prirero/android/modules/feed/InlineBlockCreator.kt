/*
 * Fills a reply's compact view. The name, text, time and profile picture come straight from the
 * content. The comment image shows only when a URL is present. The left-hand actions of the block
 * data become buttons in the actions row. createInnerBlocks is left empty, so a reply builds no
 * nested blocks.
 */
package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ImageLoader

/** A reply inside a feed post: its author, text, time, image, and its buttons. */
class InlineBlockCreator : BaseFeedBlockCreator<TopLevelFeedContent, InlineBlockCreator.InlineBlockViewHolder>() {

    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()
        val content = blockContent
        viewHolder.name.text = content.titleText
        viewHolder.comment.text = content.text
        viewHolder.time.text = content.timeText
        ImageLoader.loadImage(content.profileImageUrl, viewHolder.profile, null)
        // A null or empty imageUrl sets the view to GONE, and the next line then starts no load;
        // any other value shows the view and loads it.
        viewHolder.image.visibility = if (content.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!content.imageUrl.isNullOrEmpty()) ImageLoader.loadImage(content.imageUrl, viewHolder.image, null)
        cleanActionsContainer(viewHolder.actions)
        // Both a missing actions object and a missing leftActions list give an empty list, so the
        // loop below adds nothing.
        val buttons = getBlockData().actions?.leftActions.orEmpty()
        showOrHideActionContainer(buttons, viewHolder.actions)
        // One label view is made per setup and passed to every button's addAction.
        val label = FooterToolbarAction(viewHolder.blockView.context)
        for (button in buttons) {
            // Each raw action entry is converted into an AppScriptButton through the shared
            // Jackson mapper. It is then given the actions row, this holder, the block info and
            // the shared label.
            ObjectMapperFactory.getObjectMapper().convertValue(button, AppScriptButton::class.java)
                .addAction(viewHolder.actions, viewHolder, getBlockInfo(), null, label)
        }
        return this
    }

    /** A reply holds no blocks of its own. */
    override fun createInnerBlocks() {
    }

    class InlineBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val name: TextView = blockView.findViewById(R.id.tvName)
        val comment: TextView = blockView.findViewById(R.id.tvComment)
        val time: TextView = blockView.findViewById(R.id.tvTime)
        val profile: ImageView = blockView.findViewById(R.id.ivProfile)
        val image: ImageView = blockView.findViewById(R.id.ivCommentImage)
        val actions: LinearLayout = blockView.findViewById(R.id.llActions)
    }
}
