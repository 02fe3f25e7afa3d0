/*
 * Applies the block's directives to its single separator view under the "separator" style key,
 * after the base class has themed the block.
 */
package com.prirero.android.models.block.common;

import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.watkins.R;

/** A line between blocks, coloured by the block's theme ("separator"). */
public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {
    @Override
    public SeparatorBlockCreator themeBlockView() {
        // The base theming runs first; the separator's own style is applied after it.
        super.themeBlockView();
        final JsonNode blockDirectives = getBlockDirectives();
        Themer.applyStyle("separator", viewHolder.separator, blockDirectives, null);
        return this;
    }

    public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {
        final View separator;

        public SeparatorBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            // findViewById returns null if the inflated layout has no vSeparator view, and that
            // null would then reach Themer.applyStyle.
            separator = blockView.findViewById(R.id.vSeparator);
        }
    }
}
