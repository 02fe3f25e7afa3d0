/*
 * Form node whose fields list is narrowed to ComboBoxField through an unchecked cast of the base
 * class's list.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FieldGroup extends FormNode {

    FieldGroup(int formFieldIndex, NativeFormField nativeFormField) {
        super(formFieldIndex, nativeFormField);
    }

    @Override
    public final List<? extends ComboBoxField> getFields() {
        return (List<? extends ComboBoxField>) super.getFields();
    }
}
