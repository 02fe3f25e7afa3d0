// Stand-in for PSPDFKit (not served): which edge a document's pages are bound on.
package com.pspdfkit.document;

public enum PageBinding {
    LEFT_EDGE,
    RIGHT_EDGE
}
