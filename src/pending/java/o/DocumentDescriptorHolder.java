/*
 * Holds one document descriptor in a final public field, first passing it to ik.a along with its
 * parameter name.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.DocumentDescriptor;

public class DocumentDescriptorHolder {
    public final DocumentDescriptor documentDescriptor;

    public DocumentDescriptorHolder(DocumentDescriptor documentDescriptor) {
        ik.a(documentDescriptor, "documentDescriptor");
        this.documentDescriptor = documentDescriptor;
    }
}
