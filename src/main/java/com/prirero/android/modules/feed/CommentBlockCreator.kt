/*
 * Fills a feed comment's view. After the base setup it sets three things itself: the author line
 * with its channel, the time text in the info line, and the profile picture. The rest goes to
 * TopicBlockCreator.setupPost, which topics also use: the text and its expand button, image,
 * video, menu, attachments and footer.
 */
package com.prirero.android.modules.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.watkins.R
import common.ImageLoader

/** A feed comment: its author's picture and name, its text, details, image or video, and buttons. */
class CommentBlockCreator : TopLevelFeedBlockCreator<TopLevelFeedContent, CommentBlockCreator.FeedCommentViewHolder>() {

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()
        setupPaxNameAndFeedChannel(viewHolder.name)
        viewHolder.info.text = blockContent.timeText
        ImageLoader.loadImage(blockContent.profileImageUrl, viewHolder.profile, null)
        // Null is passed for the time view because the time has already been written into the info
        // line above.
        TopicBlockCreator.setupPost(this, viewHolder, viewHolder.comment, viewHolder.expand, null, viewHolder.contextualMenu)
        return this
    }

    class FeedCommentViewHolder(blockView: ViewGroup) : FeedViewHolder(blockView) {
        val name: TextView = blockView.findViewById(R.id.tvName)
        val comment: TextView = blockView.findViewById(R.id.tvComment)
        val info: TextView = blockView.findViewById(R.id.tvInfo)
        val profile: ImageView = blockView.findViewById(R.id.ivProfile)
        val expand: TextView = blockView.findViewById(R.id.btnExpand)
        val contextualMenu: ImageView = blockView.findViewById(R.id.ivContextualMenu)
    }
}
