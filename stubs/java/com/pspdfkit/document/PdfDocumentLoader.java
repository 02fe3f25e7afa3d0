// Stand-in for PSPDFKit (not served): opens a PDF file as a document. The work is done by
// Apache PDFBox (pages, text, rendering); annotations are kept as data and written into the
// file on save.
package com.pspdfkit.document;

import org.apache.pdfbox.Loader;

import java.io.File;
import java.io.IOException;

import o.DocumentDataSource;

public final class PdfDocumentLoader {
    private PdfDocumentLoader() {
    }

    public static DocumentDataSource openDocument(File file) throws IOException {
        return new PdfBoxDocument(file, Loader.loadPDF(file));
    }
}
