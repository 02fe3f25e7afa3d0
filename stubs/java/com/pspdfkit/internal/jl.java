// Stand-in for PSPDFKit (not served): extracts the text of all pages of a document for the
// reader view, pages separated by blank lines.
package com.pspdfkit.internal;

import com.pspdfkit.ui.PdfReaderView;

import o.DocumentDataSource;

public final class jl {
    private final DocumentDataSource document;

    public jl(DocumentDataSource document, PdfReaderView view) {
        this.document = document;
    }

    public String a() {
        StringBuilder text = new StringBuilder();
        for (int page = 0; page < document.getPageCount(); page++) {
            if (page > 0) {
                text.append("\n\n");
            }
            text.append(document.getPageText(page));
        }
        return text.toString();
    }
}
