/*
 * Binds an image block. It sets the image's content description, loads the image when its rendered
 * URI is non-empty, and then applies the directives' "image_view" style on top of the base
 * theming.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.watkins.R;

import util.ImageLoader;
import util.RemoteImageView;

/**
 * Content format:
 * <p/>
 * {
 * imageURI: string
 * // if empty, image load will be skipped
 * }
 */
public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {
    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();
        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

        // The URI is rendered before the emptiness check, so a URI that renders to empty text
        // skips the load and leaves the view's current image in place.
        String imageUri = optionalRender(getBlockContent().getImageUri());
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.load(imageUri, viewHolder.imageView);
        }
        return this;
    }

    @Override
    public ImageBlockCreator themeBlockView() {
        super.themeBlockView();
        final JsonNode blockDirectives = getBlockDirectives();
        // This runs after super.themeBlockView(), so the image style is applied after the base
        // block styling.
        Themer.applyStyle("image_view", viewHolder.imageView, blockDirectives);
        return this;
    }

    public static class ImageBlockViewHolder extends BlockCreator.BlockViewHolder {
        final RemoteImageView imageView;

        public ImageBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            imageView = (RemoteImageView) blockView.findViewById(R.id.block_image);
        }
    }
}
