/*
 * Exposes a combo-box form element: its editable and spell-check states are read from the native
 * field's choice flags, and a custom value is written to the native control only when the EDIT
 * flag is present.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jq;

public class ComboBoxField extends FormElement {

    ComboBoxField(FieldGroup parent, ElementContext context) {
        super(parent, context);
    }

    public final boolean isEditable() {
        return this.getGetter().formField.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT);
    }

    @Override
    public final FormType getFormType() {
        return FormType.COMBOBOX;
    }

    public final boolean isSpellCheckEnabled() {
        return !this.getGetter().formField.getChoiceFlags().contains(NativeFormChoiceFlags.DO_NOT_SPELL_CHECK);
    }

    /**
     * Returns false without writing when EDIT is absent, or when jq.a returns true for the new
     * value and the stored custom value; it returns true only after the custom value has been
     * written.
     */
    public final boolean setValue(String value) {
        if (this.getGetter().formField.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT)) {
            if (jq.a(value, getter.formField.getNativeFormControl().getCustomValue())) return false;
            getter.formField.getNativeFormControl().setCustomValue(value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The getter is cast to FieldGroup, so this throws ClassCastException if it is any other type.
     */
    @Override
    public final FormBase getParent() {
        return (FieldGroup) super.getGetter();
    }
}
