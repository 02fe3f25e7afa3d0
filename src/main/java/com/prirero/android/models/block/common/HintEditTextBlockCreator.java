package com.prirero.android.models.block.common;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.watkins.R;

import o.CustomEditText;

/** A text field with a floating hint; what is typed is the block's input value. */
public class HintEditTextBlockCreator extends NewBlockCreator<BlockTexts, HintEditTextBlockCreator.HintEditTextViewHolder> {
    @Override
    public HintEditTextBlockCreator setupBlockView() {
        super.setupBlockView();
        viewHolder.editTextInput.setHint(optionalRender(getBlockContent().getHintText() != null ? getBlockContent().getHintText() : getBlockContent().getTitleText()));
        // Text the user typed stays when the block is set up again.
        if (viewHolder.editText.length() == 0 && getBlockContent().getValue() != null) {
            viewHolder.editText.setText(optionalRender(getBlockContent().getValue()));
        }
        return this;
    }

    /** The one edit text of a screen gets the focus and the keyboard. */
    public void focusEditTextAndShowSoftKeyboard() {
        viewHolder.editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) viewHolder.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(viewHolder.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static class HintEditTextViewHolder extends BlockCreator.BlockViewHolder {
        final CustomEditText editText;
        final TextInputLayout editTextInput;

        public HintEditTextViewHolder(ViewGroup blockView) {
            super(blockView);
            editText = blockView.findViewById(R.id.editText);
            editTextInput = blockView.findViewById(R.id.editTextInput);
        }

        @Override
        public Object getInputValue() {
            return editText.getText() == null ? "" : editText.getText().toString();
        }
    }
}
