/*
 * Form field built from an index and a NativeFormField; getElements returns the base class's
 * element list cast to FieldElement subtypes.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class TypedFormField extends BaseFormField {
    TypedFormField(int fieldIndex, NativeFormField nativeFormField) {
        super(fieldIndex, nativeFormField);
    }

    @Override
    public final List<? extends FieldElement> getElements() {
        return (List<? extends FieldElement>) super.getElements();
    }
}
