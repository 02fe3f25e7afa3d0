// Stand-in for PSPDFKit (not served): the reader view, which shows a document's text as plain
// reflowed text. It holds its document and, once extracted, the text.
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.TextView;

import o.DocumentDataSource;

public class PdfReaderView extends TextView {
    /** The document shown. */
    public DocumentDataSource AudioAttributesCompatParcelizer;
    /** The extracted text, or null before extraction. */
    public String read;

    public PdfReaderView(Context context, DocumentDataSource document) {
        super(context);
        this.AudioAttributesCompatParcelizer = document;
    }
}
