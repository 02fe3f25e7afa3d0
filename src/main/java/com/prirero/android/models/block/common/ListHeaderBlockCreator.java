/*
 * Shows a header's title and subtitle from BlockTexts content. Its view holder overrides
 * getBlockTitleId to name the header's own title view id.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.watkins.R;

/** The header over a group of blocks: a title and a subtitle. */
public class ListHeaderBlockCreator extends NewBlockCreator<BlockTexts, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {
    @Override
    public ListHeaderBlockCreator setupBlockView() {
        super.setupBlockView();
        // The title is set here, after the parent setup, from the title text passed through
        // optionalRender.
        viewHolder.titleView.setText(optionalRender(getBlockContent().getTitleText()));
        final String subtitle = getBlockContent().getSubtitleText();
        viewHolder.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        // Unlike the list row, the subtitle is rendered even when empty; BlockTexts defaults it to
        // "", but a JSON null can still arrive here.
        viewHolder.subtitleView.setText(optionalRender(subtitle));
        return this;
    }

    public static class ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;

        public ListHeaderBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            subtitleView = blockView.findViewById(R.id.listHeaderSubtitle);
        }

        @Override
        protected int getBlockTitleId() {
            return R.id.listHeaderTitle;
        }
    }
}
