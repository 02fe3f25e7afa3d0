// Stand-in for PSPDFKit (not served): shows web media (a page, a YouTube video) in a WebView and
// tells the listener when the page has loaded.
package internal;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebMediaView extends WebView {
    private MediaDialogViewListener listener;

    public WebMediaView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.hideLoadingProgress();
                }
            }
        });
    }

    public void setMediaViewListener(MediaDialogViewListener listener) {
        this.listener = listener;
    }
}
