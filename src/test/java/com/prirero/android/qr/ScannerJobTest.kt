/*
 * Drives the scanner screen from the main activity against a BackendServer, with the camera fed by
 * CameraFrames. The test opens a ScannerNavDoc whose scan action points at "scanner/scan" and
 * takes the screen's ScannerViewModel. It checks the two-page pager, checks that a blank frame
 * posts nothing, and checks that a coded frame posts the action's params plus the read text. The
 * stored answer is not dismissable, so the model's state and the bottom sheet's header and close
 * button are checked against it. After each test the server stops and the camera frame property is
 * cleared.
 */
package com.prirero.android.qr

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.ScannerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner, from the app's start: the camera's frames go to the scanner's view model, a code
 * read runs the scan script and its answer, the scan's result, opens in the bottom sheet; a frame
 * without a code runs nothing; the QR page shows the user's own code.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerJobTest {
    /**
     * Port 0 gives a free port, and the API URL is set before any activity is built. Each test
     * instance gets its own server.
     */
    private val backend = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        backend.stop()
        CameraFrames.clear()
    }

    /**
     * Returns what the backend received under the path. Any exception becomes null, which here
     * stands for "nothing posted".
     */
    private fun posted(path: String) = runCatching { runBlocking { ApiClient().request("GET", path) } }.getOrNull()

    @Test
    fun aScannedCodeGivesTheScriptsResultAndMyQrShows() {
        // One header card block and dismissable false: later the header must hold one child and
        // the close button must be GONE.
        backend.put("answers/scanner/scan", mapOf("header_card_block" to mapOf("id" to "b1", "type" to "text"), "dismissable" to false))
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf(
            "navtype" to "scanner_nav", "title" to "Scan", "qr" to "ME-42",
            "actions" to mapOf("scan" to mapOf("path" to "scanner/scan", "params" to mapOf("event" to "e1")))
        ), ScannerNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        activity.navigator.navigate(R.id.to_fragment_scanner, Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
            .childFragmentManager.primaryNavigationFragment as ScannerNavFragment
        // ViewModelProvider on the fragment returns the instance held in that fragment's store,
        // the same one the screen gets when it asks with itself as owner.
        val model = ViewModelProvider(screen).get(ScannerViewModel::class.java)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Two pages: the scanner and the user's own QR code from the doc's "qr".
        assertEquals(2, pager.adapter!!.count)
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // A drawable must exist on the QR page once it has been shown.
        assertNotNull(activity.findViewById<ImageView>(R.id.qrContainer).drawable)
        // Back on page 0, so the scanner page is the one receiving frames.
        pager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()

        CameraFrames.show(null)
        // A blank frame holds no code, so the scan script must not be posted.
        assertNull(posted("scanner/scan"))

        CameraFrames.show("TICKET-7")
        // All 200 rounds always run, but each one sleeps and idles only while no scan result has
        // been emitted, which bounds the wait at about 4 s.
        repeat(200) {
            if (model.scanResults.replayCache.isEmpty()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // The script receives the action's params with the read text added under "data".
        assertEquals(mapOf("event" to "e1", "data" to "TICKET-7"), ObjectMapperFactory.getObjectMapper().readValue(posted("scanner/scan"), Map::class.java))
        // single() also fails if the frame produced more than one result.
        assertFalse(model.scanResults.replayCache.single().isDismissable())
        assertEquals(BottomSheetVisibility.COLLAPSED, model.state.value.bottomSheetVisibility)
        // Lets the sheet render the result before its views are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.header).childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.closeSheetButton).visibility)
    }
}
