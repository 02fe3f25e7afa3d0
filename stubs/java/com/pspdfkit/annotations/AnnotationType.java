// Stand-in for PSPDFKit (not served): the annotation kinds that the app's own code names.
package com.pspdfkit.annotations;

public enum AnnotationType {
    NOTE,
    HIGHLIGHT
}
