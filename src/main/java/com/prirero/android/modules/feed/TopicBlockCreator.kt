/*
 * Fills a topic's view. After the base setup it writes the author and channel into the title, then
 * calls setupPost, the shared routine that CommentBlockCreator also calls. setupPost reads the
 * creator's blockContent once and sets up, in this order: the text with its expand control, the
 * time, image, video, supplementary image, contextual menu, attachments, footer and moderator
 * toolbar. Bottom padding is applied last.
 */
package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.watkins.R

/** A feed topic: its author and channel, text (with "show more"), time, image or video, and buttons. */
class TopicBlockCreator : TopLevelFeedBlockCreator<TopLevelFeedContent, TopicBlockCreator.FeedTopicViewHolder>() {

    override fun setupBlockView(): TopicBlockCreator {
        super.setupBlockView()
        setupPaxNameAndFeedChannel(viewHolder.titleText)
        // Unlike a comment, a topic passes its own time view, so setupPost writes the time for it.
        setupPost(this, viewHolder, viewHolder.description, viewHolder.expand, viewHolder.time, viewHolder.contextualMenu)
        return this
    }

    class FeedTopicViewHolder(blockView: ViewGroup) : FeedViewHolder(blockView) {
        val titleText: TextView = blockView.findViewById(R.id.tvTitle)
        val description: TextView = blockView.findViewById(R.id.tvDescription)
        val time: TextView = blockView.findViewById(R.id.tvTime)
        val expand: TextView = blockView.findViewById(R.id.btnExpand)
        val contextualMenu: ImageView = blockView.findViewById(R.id.ivContextualMenu)
    }

    companion object {
        /** What topics and comments set up alike: text, time, image, video, menu, attachments, buttons. */
        internal fun <H : FeedViewHolder> setupPost(creator: TopLevelFeedBlockCreator<TopLevelFeedContent, H>, holder: H,
                                                    text: TextView, expand: TextView, time: TextView?, menu: ImageView) {
            val content = creator.blockContent
            creator.placeText(content.text, text, expand, null, content.showFullText)
            // A null time view, as comments pass, skips this line.
            time?.text = content.timeText
            val imageUrl = content.imageUrl
            // The image area also stays visible for a video alone: a null imageUrl with a videoUrl
            // set gives VISIBLE, while the next line loads no image.
            holder.imageLayout.visibility = if (imageUrl.isNullOrEmpty() && content.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!imageUrl.isNullOrEmpty()) creator.loadImage(imageUrl, holder.imageView)
            creator.setupVideoView()
            creator.setupSupplementaryImage(holder.supplementaryImage)
            creator.setupContextualMenu(menu, content.contextualMenu)
            // The listener captures this call's content, so a click opens the menu items of the
            // post the view was set up with.
            menu.setOnClickListener { creator.showContextualMenu(it, content.contextualMenu) }
            creator.addAttachments(holder.llAttachments, content.attachments)
            creator.setupFooter(creator.getBlockData(), holder.llFooterBlock)
            // A block with no actions, or no moderator actions, gives the toolbar an empty list.
            creator.setupModeratorToolbar(holder.moderatorFooter, creator.getBlockData().actions?.moderatorActions.orEmpty())
            creator.applyBottomPadding()
        }
    }
}
