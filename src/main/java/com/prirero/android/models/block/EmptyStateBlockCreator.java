/*
 * Binds an empty-state block. It loads the image from the content's URL when one is set and hides
 * the image view if loading fails, sets the title only when it has text, and deliberately skips
 * theming.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirero.watkins.R;

import util.ImageLoader;

/**
 * Block showing an optional image and a title.
 *
 * @see BlockType#EMPTY_STATE
 * @see EmptyStateContent
 */

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {
    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();
        // With a null or empty URL no load starts, and the image view keeps whatever visibility
        // the layout gave it.
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
            ImageLoader.load(getBlockContent().getImageUrl(), viewHolder.emptyStateImage, new ImageLoader.LoadListener() {
                @Override
                public void onLoadingFailed(Exception exception) {
                    // Hiding the view on failure keeps a broken image from leaving blank space
                    // above the title.
                    viewHolder.emptyStateImage.setVisibility(View.GONE);
                }
            });
        }
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setText(getBlockContent().getTitleText());
        }

        return this;
    }

    /**
     * Returns without calling super, so none of the base class's theming is applied to this block.
     */
    @Override
    public BlockCreator themeBlockView() {
        // No theming for this block
        return this;
    }

    public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(ViewGroup blockView) {
            super(blockView);
            emptyStateImage = (ImageView) blockView.findViewById(R.id.emptyStateImage);

        }

        @Override
        protected int getBlockTitleId() {
            // The base holder uses this id to find the title view that setupBlockView writes to.
            return R.id.emptyStateText;
        }
    }
}
