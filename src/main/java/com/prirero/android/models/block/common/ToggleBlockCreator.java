/*
 * Shows a title, a subtitle that is hidden when empty, and one of two compound buttons, chosen by
 * the content's style. The holder's toggle() returns whichever button is visible. The user's last
 * choice is kept in the creator, so setting the view up again restores it instead of the content's
 * default.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.watkins.R;

/** A title, a subtitle and a switch (or a check box); whether it is on is the input value. */
public class ToggleBlockCreator extends NewBlockCreator<BlockTexts, ToggleBlockCreator.ToggleViewHolder> {
    /**
     * Null until the user flips the toggle. From then on it holds the latest state and overrides
     * content.isChecked() on every later setup.
     */
    private Boolean userChecked;

    @Override
    public ToggleBlockCreator setupBlockView() {
        super.setupBlockView();
        final BlockTexts content = getBlockContent();
        viewHolder.toggleTitle.setText(optionalRender(content.getTitleText()));
        // TextUtils.isEmpty treats both a null and an empty subtitle as empty, so either hides the
        // view.
        viewHolder.toggleSubtitle.setVisibility(TextUtils.isEmpty(content.getSubtitleText()) ? View.GONE : View.VISIBLE);
        viewHolder.toggleSubtitle.setText(optionalRender(content.getSubtitleText()));
        // Only the exact style "checkbox" selects the check box; any other style, or none, shows
        // the switch.
        viewHolder.checkbox = "checkbox".equals(content.getStyle());
        viewHolder.toggleCheckbox.setVisibility(viewHolder.checkbox ? View.VISIBLE : View.GONE);
        viewHolder.toggleSwitch.setVisibility(viewHolder.checkbox ? View.GONE : View.VISIBLE);
        // The listener is removed before setChecked, so that setting the initial state is not
        // recorded in userChecked as if the user had chosen it.
        viewHolder.toggle().setOnCheckedChangeListener(null);
        viewHolder.toggle().setChecked(userChecked != null ? userChecked : content.isChecked());
        viewHolder.toggle().setOnCheckedChangeListener((button, isChecked) -> userChecked = isChecked);
        return this;
    }

    public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {
        final TextView toggleTitle;
        final TextView toggleSubtitle;
        final CompoundButton toggleCheckbox;
        final CompoundButton toggleSwitch;
        /**
         * False until setupBlockView sets it, so until then toggle() returns the switch.
         */
        boolean checkbox;

        public ToggleViewHolder(ViewGroup blockView) {
            super(blockView);
            toggleTitle = blockView.findViewById(R.id.toggleTitle);
            toggleSubtitle = blockView.findViewById(R.id.toggleSubtitle);
            toggleCheckbox = blockView.findViewById(R.id.toggleCheckbox);
            toggleSwitch = blockView.findViewById(R.id.toggleSwitch);
        }

        CompoundButton toggle() {
            return checkbox ? toggleCheckbox : toggleSwitch;
        }

        @Override
        public Object getInputValue() {
            // Reads the visible button rather than userChecked, so an untouched toggle reports the
            // content's default as a Boolean.
            return toggle().isChecked();
        }
    }
}
