/*
 * Abstract form field that only forwards its type code and native field to AbstractFormField.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

public abstract class FormFieldBase extends AbstractFormField {

    FormFieldBase(int formType, NativeFormField nativeFormField) {
        super(formType, nativeFormField);

    }
}
