/*
 * Fills a list row's view from its text content and styles it from the block's theme directives.
 * setupBlockView and themeBlockView each run the parent step first, then handle the subtitle,
 * right image and side tag, and return this so calls chain as setupBlockView().themeBlockView().
 * The view holder looks up the three extra views by id once, when it is built.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.watkins.R;

import util.ImageLoader;
import util.RemoteImageView;

/**
 * One row of a list block: title, subtitle, an image on the right and a coloured side tag; a
 * click runs the row's actions.
 */
public class ListRowBlockCreator extends OldBlockCreator<TextContent, ListRowBlockCreator.ListRowBlockViewHolder> {
    @Override
    public ListRowBlockCreator setupBlockView() {
        super.setupBlockView();
        final String subtitle = getBlockContent().getSubtitleText();
        // A null or empty subtitle hides the view and also sets its text to "", so optionalRender
        // only ever gets a non-empty subtitle.
        viewHolder.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        viewHolder.subtitleView.setText(TextUtils.isEmpty(subtitle) ? "" : optionalRender(subtitle));

        // A null URI becomes "" and is not rendered; visibility depends on the rendered value, so
        // a URI that renders to empty also hides the image.
        final String imageUri = getBlockContent().getRightImageUri() == null ? "" : optionalRender(getBlockContent().getRightImageUri());
        viewHolder.rightImageView.setVisibility(TextUtils.isEmpty(imageUri) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.load(imageUri, viewHolder.rightImageView);
        }
        return this;
    }

    @Override
    public ListRowBlockCreator themeBlockView() {
        super.themeBlockView();
        final JsonNode blockDirectives = getBlockDirectives();
        Themer.applyTextStyle("subtitle", viewHolder.subtitleView, blockDirectives, null);
        // The side tag takes its style from the "side_tag_view" key of the same directives as the
        // subtitle.
        Themer.applyStyle("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);
        return this;
    }

    public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final RemoteImageView rightImageView;
        final View colouredSideTagView;

        public ListRowBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            subtitleView = blockView.findViewById(R.id.block_subtitle);
            rightImageView = blockView.findViewById(R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
        }
    }
}
