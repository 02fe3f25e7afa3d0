package com.prirero.android.functions

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.watkins.R
import o.BroadcastManager
import o.CachedWebView
import o.EventSession
import o.PrireRoUri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** `prirero://nativecall` from a web page: its answer goes back to the page as a JavaScript callback. */
@RunWith(RobolectricTestRunner::class)
class NativeCallTest {

    @After
    fun reset() {
        // The session singleton outlives the test instance, so an event left set here would carry
        // its user into later tests.
        EventSession.getInstance().currentEvent = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun run(activity: PrireRoActivity, json: String) {
        // URLEncoder form-encodes the whole JSON object into the query, so {"name":"logger"}
        // travels as %7B%22name%22%3A%22logger%22%7D.
        val target = "prirero://nativecall?" + URLEncoder.encode(json, "UTF-8")
        // sendBroadcastSync reaches the receivers before it returns, and the idle that follows
        // runs whatever they posted to the main thread.
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        idle()
    }

    @Test
    fun theActivatedPersonGoesBackToThePageAndOtherNamesStopAtTheHiddenName() {
        EventSession.getInstance().currentEvent = PrireRoEvent(eid = "e1", user = User(email = "ann@example.org", firstName = "Ann"))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val doc = WebViewNavDoc().apply { navtype = "webview_nav"; url = "https://example.org/page" }
        activity.navigator.navigate(R.id.to_fragment_webView, Bundle().apply { putSerializable("nav_doc", doc) })
        idle()
        // The web view is reached through the CachedWebView that sits as the container's first
        // child; the cast fails if anything else is there.
        val web = (activity.findViewById<android.view.ViewGroup>(R.id.webViewContainer).getChildAt(0) as CachedWebView).webView

        run(activity, """{"name":"activatedperson"}""")
        val callback = shadowOf(web).lastLoadedUrl
        assertTrue(callback, callback.startsWith("javascript:activatedperson({"))
        assertTrue(callback, callback.contains("\"email\":\"ann@example.org\""))

        // a log line answers nothing
        run(activity, """{"name":"logger","msg":"hello"}""")
        // An unchanged last URL shows that the logger call loaded nothing into the page.
        assertEquals(callback, shadowOf(web).lastLoadedUrl)

        // every other name is first compared with a hidden literal, whose decoder is the protector's
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!.childFragmentManager.primaryNavigationFragment!!
        // The function is parsed and executed directly on the current navigation fragment rather
        // than through the broadcast, and any Throwable it raises is caught here.
        try {
            PrireRoUri.parse("prirero://nativecall?" + URLEncoder.encode("""{"name":"udid","callback":"cb"}""", "UTF-8"))
                .createFunction().execute(fragment)
            fail("the hidden name was decoded")
        } catch (expected: Throwable) {
        }
        // Whatever that call did, the page received no new javascript: URL.
        assertEquals(callback, shadowOf(web).lastLoadedUrl)
        // Taking the controller through pause, stop and destroy releases the activity before the
        // next test.
        controller.pause().stop().destroy()
    }
}
