/*
 * Binds a text block with a title, subtitle and body, an optional title image and optional left
 * and right images, hiding each optional view when its content is empty. themeBlockView styles the
 * sub-views and then schedules setTextViewsLines. After layout, that method trims line counts so
 * the text fits the block's height. adjustViewHeight stretches the first child of elevated blocks
 * that are taller than a single unit. Blocks with actions also get an accessibility click delegate
 * on the texts layout.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.watkins.R;

import util.ImageLoader;
import util.RemoteImageView;
import androidx.core.view.ViewCompat;

/**
 * Content format:
 * <p/>
 * {
 * subtitleText: string
 * // if subtitle is empty, TextView will be gone
 * bodyText: string
 * // if body is empty, TextView will be gone
 * leftImageUri, rightImageUri: string
 * // if missing or empty, the image view will be gone
 * }
 */
public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {
    @Override
    public TextBlockCreator setupBlockView() {
        super.setupBlockView();
        // Both branches set visibility explicitly, so the result never depends on the view's
        // earlier state. The emptiness check uses the raw text, while the displayed text is the
        // rendered one.
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }

        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }

        // The delegate is attached whenever the action list is non-null, even if the list is
        // empty.
        if (getActions() != null) {
            ViewCompat.setAccessibilityDelegate(viewHolder.textsLayout, accessibilityClickDelegate);
        }

        // Unlike the side images, the title image's visibility is never changed here. It loads
        // whenever the URI is non-null, even if that URI renders to empty.
        if (getBlockContent().getTitleImageUri() != null) {
            ImageLoader.load(optionalRender(getBlockContent().getTitleImageUri()), viewHolder.titleImageView);
        }

        // The left image is hidden both when the URI is null and when it renders to empty text.
        // Only a non-empty rendered URI shows the view and starts a load. The right image below
        // follows the same rule.
        if (getBlockContent().getLeftImageUri() != null) {
            String imageUri = optionalRender(getBlockContent().getLeftImageUri());
            if (!TextUtils.isEmpty(imageUri)) {
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(imageUri, viewHolder.leftImageView);
            } else {
                viewHolder.leftImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.leftImageView.setVisibility(View.GONE);
        }

        if (getBlockContent().getRightImageUri() != null) {
            String imageUri = optionalRender(getBlockContent().getRightImageUri());
            if (!TextUtils.isEmpty(imageUri)) {
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(imageUri, viewHolder.rightImageView);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Posted to the block view so it runs after layout, once line counts and the block height are
     * known. Each view's height is estimated as its text size times its line count. Lines are then
     * removed until the total fits under blockHeight - 8 * multiplier * padding. Example: text
     * size 40 for every view, with 2 title, 1 subtitle and 3 body lines, gives 240; a height of
     * 300 with padding 10 and a multiplier of 1.0 gives a limit of 220. One body line is dropped,
     * the total becomes 200 and fits, and the body is set to 2 lines with an ellipsis.
     */
    private void setTextViewsLines() {
        viewHolder.getBlockView().post(() -> {
            float titleLineHeight = viewHolder.titleView.getTextSize();
            float subtitleLineHeight = viewHolder.subtitleView.getTextSize();
            float bodyLineHeight = viewHolder.bodyView.getTextSize();
            int numTitleLines = viewHolder.titleView.getLineCount();
            int numSubtitleLines = viewHolder.subtitleView.getLineCount();
            int numBodyLines = viewHolder.bodyView.getLineCount();
            float totalTextHeight = titleLineHeight * numTitleLines + subtitleLineHeight * numSubtitleLines + bodyLineHeight * numBodyLines;
            int blockHeight = viewHolder.getBlockView().getHeight();
            // Taller blocks reserve 1.4 times as much margin as single-height blocks.
            final float blockHeightMultiplier = isSingleHeightBlock() ? 1.0f : 1.4f;
            float padding = viewHolder.titleView.getPaddingStart();
            float tag_linespacing_inside_adjustment = 8;
            while (totalTextHeight > blockHeight - tag_linespacing_inside_adjustment * blockHeightMultiplier * padding) {
                // Lines are taken from the body first, then the subtitle, then the title, and no
                // view is reduced below one line.
                if (numBodyLines > 1) {
                    numBodyLines--;
                    totalTextHeight -= bodyLineHeight;
                } else if (numSubtitleLines > 1) {
                    numSubtitleLines--;
                    totalTextHeight -= subtitleLineHeight;
                } else if (numTitleLines > 1) {
                    numTitleLines--;
                    totalTextHeight -= titleLineHeight;
                } else {
                    // Once every view is down to one line the loop stops, even if the estimate
                    // still exceeds the limit.
                    break;
                }

            }
            // Only views whose count was reduced get setLines and end ellipsizing; the rest keep
            // their natural wrapping.
            if (numTitleLines != viewHolder.titleView.getLineCount()) {
                viewHolder.titleView.setLines(numTitleLines);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (numSubtitleLines != viewHolder.subtitleView.getLineCount()) {
                viewHolder.subtitleView.setLines(numSubtitleLines);
                viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (numBodyLines != viewHolder.bodyView.getLineCount()) {
                viewHolder.bodyView.setLines(numBodyLines);
                viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }

    /**
     * Scales the height of an elevated block's first child by the block's height multiplier.
     */
    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();

        // Single-height and non-elevated blocks keep the height set by the base class.
        if (elevated && getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.getBlockView().getChildAt(0).getLayoutParams();
            // The dimension resource is read in pixels and truncated to an int.
            int adjustment = (int) viewHolder.itemView.getContext().getResources().getDimension(2131165289);
            int heightMultiplier = getViewHeight().getHeightMultiplier();
            params.height *= heightMultiplier;
            // Adds the spacing adjustment once for every extra height unit
            params.height += adjustment / 2 * 2 * (heightMultiplier - 1);
        }

        return this;
    }

    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();
        final JsonNode blockDirectives = getBlockDirectives();
        Themer.applyTextStyle("subtitle", viewHolder.subtitleView, blockDirectives, null);
        Themer.applyTextStyle("body", viewHolder.bodyView, blockDirectives, null);
        Themer.applyStyle("title_image", viewHolder.titleImageView, blockDirectives);
        Themer.applyStyle("left_image_view", viewHolder.leftImageView, blockDirectives);
        Themer.applyStyle("right_image_view", viewHolder.rightImageView, blockDirectives);
        Themer.applyStyle("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);
        // Called after the styles are applied, so the posted measurement sees the themed text
        // sizes.
        setTextViewsLines();
        return this;
    }

    /**
     * Looks up every sub-view by id once, in the constructor. titleView is not declared here; it
     * is inherited from the base holder.
     */
    public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final RemoteImageView leftImageView;
        final RemoteImageView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;

        public TextBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            subtitleView = (TextView) blockView.findViewById(R.id.block_subtitle);
            bodyView = (TextView) blockView.findViewById(R.id.block_body);
            titleImageView = (ImageView) blockView.findViewById(R.id.block_title_image);
            leftImageView = (RemoteImageView) blockView.findViewById(R.id.block_left_image);
            rightImageView = (RemoteImageView) blockView.findViewById(R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
            textsLayout = (LinearLayout) blockView.findViewById(R.id.llTexts);
        }
    }
}
