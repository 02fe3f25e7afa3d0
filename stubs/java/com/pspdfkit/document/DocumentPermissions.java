// Stand-in for PSPDFKit (not served): what a document's access permissions allow.
package com.pspdfkit.document;

public enum DocumentPermissions {
    PRINTING,
    MODIFICATION,
    EXTRACT,
    ANNOTATIONS_AND_FORMS
}
