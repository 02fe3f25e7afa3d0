/*
 * Form controller that reports the checkbox form type and leaves everything else to
 * FormTypeController.
 */
package common;

import com.pspdfkit.forms.FormType;

public class CheckBoxFormController extends FormTypeController {
    CheckBoxFormController(FormEditor editor, FormElementHost host) {
        super(editor, host);
    }

    @Override
    public final FormType getFormType() {
        return FormType.CHECKBOX;
    }
}
