/*
 * Hosts an app web view inside Compose. The factory builds and configures one view for the page in
 * state, and the update block runs queued actions against it. A lifecycle observer resumes, pauses
 * and tears the view down. The local webView variable links the factory to the observer; it is
 * null until the factory has run, and every observer call on it is null-safe.
 */
package o

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.UUID
import o.SpotWebView as AppWebView

@Composable
fun WebViewHost(
    modifier: Modifier = Modifier.fillMaxSize(),
    state: WebViewState,
    onExternalUri: (Uri) -> Unit,
    onUrl: (String) -> Unit,
) {
    // Throws ClassCastException if the page held in state is not a WebViewPage.
    val item = state.page.value as WebViewPage
    var webView: AppWebView? = null

    // The factory runs when the view is created. The id passed to createWebView is the high 64
    // bits of a random UUID, truncated to Int.
    AndroidView(
        factory = { context ->
            val _webView = WebViewProvider.getInstance().createWebView(
                context,
                item.url,
                item.headers,
                false,
                UUID.randomUUID().mostSignificantBits.toInt(),
            )
            _webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            _webView.setActive(true)
            _webView.onResume()
            _webView.setOnLoadJs(item.navDoc.onLoadJs)
            _webView.setWillAppearJs(item.navDoc.willAppearJs)
            _webView.setDidAppearJs(item.navDoc.didAppearJs)
            _webView.settings.javaScriptEnabled = true

            if (_webView.isLoaded()) {
                // Runs only when the view returned by the provider already reports loaded content.
                _webView.reloadIfNeeded()
            }
            _webView.setOnUrlRequestedListener(WebViewNavigationHandler(onUrl, state, onExternalUri))
            webView = _webView
            _webView
        },
        modifier = modifier,
        update = { webViewUpdate ->
            // Applies the oldest pending action and marks it as consumed.
            when (val action = state.pendingActions.value.firstOrNull()) {
                is WebViewAction.Reload -> {
                    webViewUpdate.reload()
                    // Consuming by id after running means the next update pass sees the following
                    // action; otherwise the same action would run again on every update.
                    state.consume(action.id)
                }

                is WebViewAction.RunScript -> {
                    webViewUpdate.evaluateJavascript(action.script)
                    state.consume(action.id)
                }

                is WebViewAction.LoadUrl -> {
                    webViewUpdate.loadUrl(action.url)
                    state.consume(action.id)
                }

                else -> {}
            }
        },
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Active flag and WebView resume are toggled together so the two stay in step.
                Lifecycle.Event.ON_RESUME -> {
                    webView?.apply {
                        setActive(true)
                        onResume()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    webView?.apply {
                        setActive(false)
                        onPause()
                    }
                }

                // Disappear scripts run first, while the view can still evaluate JavaScript, then
                // listeners are cleared and the view is destroyed.
                Lifecycle.Event.ON_DESTROY -> {
                    item.navDoc.willDisappearJs?.let { willDisappearJs ->
                        webView?.evaluateJavascript(willDisappearJs)
                    }
                    item.navDoc.didDisappearJs?.let { didDisappearJs ->
                        webView?.evaluateJavascript(didDisappearJs)
                    }
                    webView?.setProgressListener(null)
                    // Detaches the navigation handler, which holds state and the callbacks, so no
                    // URL events arrive after destruction.
                    webView?.setOnUrlRequestedListener(null)
                    webView?.removeAllViews()
                    webView?.destroy()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Keyed on the lifecycle owner, so the observer is removed when the owner changes or the
        // composable leaves.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
