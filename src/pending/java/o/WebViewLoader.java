/*
 * Installs a PdfReaderView$1 client on the web view and then loads the reader view's read string
 * as HTML with no base URL.
 */
package o;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$1;

public final class WebViewLoader implements RunAction {
    private PdfReaderView view;
    private WebView webView;

    @Override
    public final void run() {
        PdfReaderView pdfReaderView = this.view;
        WebView webView = this.webView;
        // Set before loading so the client is in place for that load's callbacks.
        webView.setWebViewClient(new PdfReaderView$1(pdfReaderView));
        webView.loadDataWithBaseURL(null, pdfReaderView.read, "text/html", null, null);
    }

    public WebViewLoader(PdfReaderView pdfReaderView, WebView webView) {
        this.view = pdfReaderView;
        this.webView = webView;
    }
}
