/*
 * Callable that returns the reader view's read value when it is non-null, and otherwise returns a
 * new jl's a() built from the view.
 */
package o;

import com.pspdfkit.internal.jl;
import com.pspdfkit.ui.PdfReaderView;

import java.util.concurrent.Callable;

public final class PdfTextCallable implements Callable {
    private PdfReaderView view;

    @Override
    public final Object call() {
        PdfReaderView pdfReaderView = this.view;
        return pdfReaderView.read != null ? pdfReaderView.read : new jl(pdfReaderView.AudioAttributesCompatParcelizer, pdfReaderView).a();
    }

    public PdfTextCallable(PdfReaderView pdfReaderView) {
        this.view = pdfReaderView;
    }
}
