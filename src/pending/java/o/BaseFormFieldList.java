/*
 * Abstract form field built from an index and a native form field.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public abstract class BaseFormFieldList extends FormFieldBase
{
    BaseFormFieldList(final int i, final NativeFormField field) {
        super(i, field);
    }

    @Override
    public List<? extends FormElementBase> getElements() {
        // Unchecked cast that narrows the inherited element list to FormElementBase subtypes.
        return (List<? extends FormElementBase>)super.getElements();
    }
}
