/*
 * WebView that, in each of its three constructors, turns on JavaScript, plugins, automatic and
 * multiple windows, zoom with built-in controls, and file access. It forwards page-finished events
 * to an optional PageLoadListener.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ZoomableWebView extends WebView
{
    PageLoadListener listener;
    
    private void configureSettings() {
        final WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        // The client is replaced here, so a later setWebViewClient call would stop the forwarding
        // to the listener.
        this.setWebViewClient((WebViewClient)new WebViewClient() {
            @Override
            public final void onPageFinished(final WebView webView, final String s) {
                super.onPageFinished(webView, s);
                // The listener is read when the callback fires, so it may be set or swapped after
                // construction; while it is null, no one is notified.
                if (ZoomableWebView.this.listener != null) {
                    ZoomableWebView.this.listener.onPageFinished();
                }
            }
        });
        this.setWebChromeClient(new WebChromeClient());
    }
    
    /**
     * Stores the listener for the page-finished callback; in this class, only onPageFinished is
     * forwarded to it.
     */
    public final void setMediaViewListener(final PageLoadListener listener) {
        this.listener = listener;
    }
    
    public ZoomableWebView(final Context context) {
        super(context);
        this.configureSettings();
    }
    
    public ZoomableWebView(final Context context, final AttributeSet set) {
        super(context, set);
        this.configureSettings();
    }
    
    public ZoomableWebView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.configureSettings();
    }
}
