/*
 * Remembers the selected option in the view holder, so it survives a later setup of the same
 * holder. On the first setup the selection is seeded from the option whose value equals the
 * content's value. Tapping the block opens a dialog of option titles, and a pick replaces the
 * selection and relabels the block through showSelection.
 */
package com.prirero.android.models.block.common.select;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.android.models.block.common.BlockTexts;
import com.prirero.watkins.R;

import java.util.List;

/**
 * A choice among the block's options: the chosen option's title (or the block's title until one
 * is chosen); a tap lists the options. The chosen option's value is the input value.
 */
public class SelectBlockCreator extends NewBlockCreator<BlockTexts, SelectBlockCreator.SelectBlockViewHolder> {
    @Override
    public SelectBlockCreator setupBlockView() {
        super.setupBlockView();
        final List<BlockTexts.Option> options = getBlockContent().getOptions();
        // The seed runs only while nothing is selected, so a pick made in the dialog is never
        // overwritten by the content's value.
        if (viewHolder.selected == null) {
            // The loop does not stop at the first match, so if two options share the content's
            // value the later one wins; an option with a null value never matches.
            for (BlockTexts.Option option : options) {
                if (option.getValue() != null && option.getValue().equals(getBlockContent().getValue())) {
                    viewHolder.selected = option;
                }
            }
        }
        showSelection();
        viewHolder.getBlockView().setOnClickListener(v -> {
            // The titles are rebuilt on every tap from the options list captured at setup, in the
            // same order.
            final CharSequence[] titles = new CharSequence[options.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = optionalRender(options.get(i).getTitle());
            }
            new AlertDialog.Builder(v.getContext())
                    .setTitle(optionalRender(getBlockContent().getTitleText()))
                    .setItems(titles, (dialog, which) -> {
                        // `which` is the tapped row's index in titles, and titles has the same
                        // order as options, so the index picks the matching option.
                        viewHolder.selected = options.get(which);
                        showSelection();
                    })
                    .show();
        });
        return this;
    }

    private void showSelection() {
        // Shows the block's title while nothing is selected, for example when no option's value
        // equals the content's value.
        viewHolder.selectBlockText.setText(optionalRender(viewHolder.selected != null ? viewHolder.selected.getTitle() : getBlockContent().getTitleText()));
    }

    public static class SelectBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView selectBlockText;
        final ImageView selectBlockIcon;
        BlockTexts.Option selected;

        public SelectBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            selectBlockText = blockView.findViewById(R.id.selectBlockText);
            selectBlockIcon = blockView.findViewById(R.id.selectBlockIcon);
        }

        @Override
        public Object getInputValue() {
            // Null both when nothing is selected and when the selected option has a null value.
            return selected == null ? null : selected.getValue();
        }
    }
}
