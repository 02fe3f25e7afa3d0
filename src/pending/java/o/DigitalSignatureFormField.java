/*
 * A base form field that also carries a DigitalSignatureInfo built from the same parent, index and
 * native field, and narrows getElements to a list of FormFieldElement by casting the superclass
 * result.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class DigitalSignatureFormField extends BaseFormField {
    public DigitalSignatureInfo signatureInfo;

    DigitalSignatureFormField(ld parent, int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(parent, i, nativeFormField);
    }

    @Override
    public final List<? extends FormFieldElement> getElements() {
        return (List<? extends FormFieldElement>) super.getElements();
    }
}
