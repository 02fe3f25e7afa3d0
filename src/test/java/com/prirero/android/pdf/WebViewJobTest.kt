/*
 * Checks the web view screen and SpotWebView's request interception. The first test opens the same
 * WebViewNavDoc twice through the navigator and compares the CachedWebView found in
 * webViewContainer. It then runs the pool-flush function through PrireRoUri and checks for a
 * destroy call on the inner web view and an empty ViewCache map. The second test calls the web
 * view client's shouldInterceptRequest directly, with a hand-built request for a font served by
 * BackendServer, and compares the bytes it gets back.
 */
package com.prirero.android.pdf

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceRequest
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.watkins.R
import o.CachedWebView
import o.PrireRoUri
import o.SpotWebView
import o.ViewCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start: a web nav opens its page with the doc's request headers in a cached
 * web view; opening it again reuses that view, and flushing the pool tears down the views that no
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewJobTest {

    @Test
    fun webNavLoadsItsPageAndThePoolIsFlushed() {
        val doc = WebViewNavDoc().apply {
            navtype = "webview_nav"
            url = "https://example.org/agenda"
            requestHeaders = mapOf("X-Event" to "e1")
        }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // Navigates, idles, and returns the container's first child. The cast fails if the
        // container holds anything other than a CachedWebView.
        fun open(): CachedWebView {
            activity.navigator.navigate(R.id.to_fragment_webView, Bundle().apply { putSerializable("nav_doc", doc) })
            shadowOf(Looper.getMainLooper()).idle()
            return activity.findViewById<android.view.ViewGroup>(R.id.webViewContainer).getChildAt(0) as CachedWebView
        }

        val view = open()
        val web: SpotWebView = view.webView
        // Robolectric's web view shadow records the URL and extra headers of the last loadUrl
        // call, so both come from a single load.
        assertEquals("https://example.org/agenda", shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("X-Event" to "e1"), shadowOf(web).lastAdditionalHttpHeaders)
        assertTrue(web.active)

        activity.navigator.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame checks identity, so a second, equal view would fail. Only reuse of the pooled
        // instance passes.
        assertSame(view, open())

        // Popping first leaves the pooled view shown by no screen, which is the case the flush
        // must destroy.
        activity.navigator.popBackStack()
        // The function is built from the URI and executed with a null argument.
        PrireRoUri.parse("prirero://flushwebviewspool").createFunction().execute(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(web).wasDestroyCalled())
        assertTrue(ViewCache.getInstance().mViewCache.isEmpty())
    }

    @Test
    fun aFontThePageLoadsReachesItUnchanged() {
        val server = BackendServer.start(0)
        try {
            val font = byteArrayOf(0x77, 0x4F, 0x46, 0x32, 0x00, 0x01, 0xC3.toByte(), 0xFF.toByte(), 0x80.toByte(), 0x0A)
            server.putFile("fonts/event.woff2", font, "font/woff2")
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val web = SpotWebView(activity)
            val url = Uri.parse("http://127.0.0.1:${server.port()}/api/v1/fonts/event.woff2")
            // A minimal subresource GET: not the main frame, no redirect, no gesture and no
            // headers.
            val request = object : WebResourceRequest {
                override fun getUrl() = url
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // The shadow returns the client that SpotWebView installed. A null response fails at
            // the !! on the next line.
            val response = shadowOf(web).webViewClient.shouldInterceptRequest(web, request)
            // The body is compared byte for byte, so any change made on its way through the
            // interception fails the test.
            assertArrayEquals(font, response!!.data.readBytes())
        } finally {
            server.stop()
        }
    }
}
