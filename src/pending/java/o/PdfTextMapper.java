/*
 * Map function that casts each input to String and returns IconCompatParcelizer's result for the
 * view's write field and that string.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class PdfTextMapper implements MapFunction {
    private PdfReaderView view;

    @Override
    public final Object apply(Object obj) {
        PdfReaderView pdfReaderView = this.view;
        return pdfReaderView.IconCompatParcelizer(pdfReaderView.write, (String) obj);
    }

    public PdfTextMapper(PdfReaderView pdfReaderView) {
        this.view = pdfReaderView;
    }
}
