/*
 * Renders a card block by running the shared block setup and then loading the content's image URI
 * into the card's image view. The view holder looks up both card views once, when it is
 * constructed, and setupBlockView reuses them.
 */
package com.prirero.android.cardblock;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.ImageContent;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.watkins.R;

import util.ImageLoader;

/** A card: its image in the card's frame, loaded when the block gives one. */
public class CardBlockCreator extends NewBlockCreator<ImageContent, CardBlockCreator.CardBlockViewHolder> {
    /**
     * The base setup runs first, then the image is loaded; returning this allows calls to be
     * chained.
     */
    @Override
    public CardBlockCreator setupBlockView() {
        super.setupBlockView();
        // The URI passes through optionalRender before use. A null or empty result starts no load
        // and leaves the image view as it was.
        final String imageUri = optionalRender(getBlockContent().getImageUri());
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.load(imageUri, viewHolder.cardBlockPlaceholder);
        }
        return this;
    }

    /**
     * Both lookups happen once per holder, so each bind of a block avoids searching the view tree
     * again.
     */
    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {
        final ViewGroup blockCardLayout;
        final ImageView cardBlockPlaceholder;

        public CardBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            blockCardLayout = blockView.findViewById(R.id.blockCardLayout);
            cardBlockPlaceholder = blockView.findViewById(R.id.cardBlockPlaceholder);
        }
    }
}
