/*
 * Builds an annotation edit dialog on top of the new-annotation dialog. The parent supplies the
 * scrolling text box, the title and the hint. This class then sets cancel, delete and ok buttons
 * on the builder the parent returns.
 */
package com.prirero.android.dialogs;

import common.AnnotationEditText;
import common.DialogBuilder;
import o.TranslationManager;
import o.Translator;

public class EditAnnotationDialog extends NewAnnotationDialog {
    private EditAnnotationListener editAnnotationDialogListener;

    public EditAnnotationDialog() {
        //Empty fragment constructor
    }

    public void setEditAnnotationListener(EditAnnotationListener editAnnotationDialogListener) {
        this.editAnnotationDialogListener = editAnnotationDialogListener;
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    protected DialogBuilder getDialogBuilder(final AnnotationEditText editText) {
        Translator tr = TranslationManager.getInstance();
        // The parent's builder already holds ok and cancel, and the setters are called on it
        // again. The cancel and delete click handlers are empty. The listener is read only when ok
        // is clicked.
        return super.getDialogBuilder(editText)
                .setNeutralButton(tr.translate("general.cancel"), (dialog, which) -> {})
                .setNegativeButton(tr.translate("general.delete"), (dialog, which) -> {})
                .setPositiveButton(tr.translate("general.ok"), (dialog, which) -> {
                    if (editAnnotationDialogListener != null) {
                        editText.getText();
                    }
                });
    }


    public interface EditAnnotationListener {}
}
