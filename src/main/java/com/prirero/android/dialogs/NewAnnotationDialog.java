/*
 * Builds an annotation-entry dialog from three strings in the fragment arguments: a title, a hint
 * and starting text. onCreateDialog reads them into fields, puts them into a new edit box, and
 * hands the box to getDialogBuilder. That method wraps the box in a full-size scroll view and
 * returns a builder with ok and cancel buttons. Subclasses override getDialogBuilder to extend
 * that builder. The listener given through the setter is only checked for null inside the button
 * and text-change handlers.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import common.AnnotationEditText;
import common.DialogBuilder;
import o.TranslationManager;

public class NewAnnotationDialog extends DialogFragment {
    /**
     * Keys that callers put into the fragment's argument bundle before showing it; onCreateDialog
     * reads them back.
     */
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

    private NewAnnotationListener annotationDialogListener;

    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    public NewAnnotationDialog() {
        //Empty fragment constructor
    }

    public void setNewAnnotationListener(NewAnnotationListener annotationDialogListener) {
        this.annotationDialogListener = annotationDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is null unless setArguments was called, so callers must supply the
        // bundle. An absent key reads as null.
        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);

        final AnnotationEditText input = new AnnotationEditText(getActivity(), null);
        input.setHint(annotationHintArg);
        input.setText(annotationTextArg);
        // The fields are filled before this call because getDialogBuilder reads the title field
        // while it builds.
        return getDialogBuilder(input).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @SuppressWarnings({"Convert2Diamond", "Convert2Lambda"})
    protected DialogBuilder getDialogBuilder(final AnnotationEditText editText) {
        ScrollView scroll = new ScrollView(getActivity());
        ScrollView.LayoutParams scrollParams = new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scroll.setLayoutParams(scrollParams);
        // The edit box goes inside the scroll view so long text can scroll. The scroll view, not
        // the box, becomes the dialog's content.
        scroll.addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {}

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (annotationDialogListener != null) {
                    // The listener interface declares no callbacks.
                }
            }
        });
        return new DialogBuilder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scroll)
                .setPositiveButton(TranslationManager.getInstance().translate("general.ok"),
                        new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int whichButton) {
                                if (annotationDialogListener != null) {
                                    editText.getText();
                                }
                            }
                        })
                .setNeutralButton(TranslationManager.getInstance().translate("general.cancel"),
                        new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int whichButton) {
                                if (annotationDialogListener != null) {
                                    // The listener interface declares no callbacks.
                                }
                            }
                        });
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the dialog from dismissing
        // itself when its view is destroyed during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public interface NewAnnotationListener {}
}
