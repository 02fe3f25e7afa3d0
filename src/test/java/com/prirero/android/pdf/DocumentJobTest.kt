/*
 * Exercises the PDF document screen of PrireRoActivity end to end against a local BackendServer.
 * The first test serves a one-page PDF built with PDFBox and navigates to the document fragment
 * with a DocumentNavDoc. It waits for a rendered page, adds a note through the annotation controls
 * and leaves the screen, then reads the cached file back with PDFBox to find the note. The second
 * test builds a DocumentViewModel for a URL the server does not serve and checks that it publishes
 * null and leaves no cached file. Each test instance has its own server, and stop resets both the
 * server and the session's event.
 */
package com.prirero.android.pdf

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import o.DocumentViewModel
import o.EventSession
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * From the app's start: a document nav downloads its PDF from the stand-in server and shows
 * its pages; a note is added on a page and saved into the file when the screen is left. (Sending
 * the annotations to the server stops at their hidden path.)
 */
@RunWith(RobolectricTestRunner::class)
class DocumentJobTest {
    /**
     * A new server on a free port for each test instance; base is derived from that port.
     */
    private val backend = BackendServer.start(0)
    private val base = "http://127.0.0.1:${backend.port()}/api/v1"

    @After
    fun stop() {
        backend.stop()
        EventSession.current().currentEvent = null
    }

    /**
     * Idles the main looper and sleeps, up to 300 times (about six seconds of sleep), until the
     * condition holds. It returns silently even when the condition never holds, so the assertions
     * that follow are what fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Builds a one-page PDF in memory with the text set in 14-point Helvetica at (72, 700), and
     * returns its bytes for the server to serve.
     */
    private fun pdf(text: String): ByteArray = PDDocument().use { doc ->
        val page = PDPage()
        doc.addPage(page)
        PDPageContentStream(doc, page).use {
            it.beginText()
            it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 14f)
            it.newLineAtOffset(72f, 700f)
            it.showText(text)
            it.endText()
        }
        // The document is saved while still open; use closes it after the bytes have been taken.
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }

    /**
     * Depth-first search over descendants only, not the receiver itself, returning the first view
     * of the type that passes test.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child) && test(type.cast(child)!!)) return type.cast(child)
            if (child is ViewGroup) child.find(type, test)?.let { return it }
        }
        return null
    }

    @Test
    fun documentIsShownAndANoteIsSavedIntoIt() {
        backend.putFile("docs/guide.pdf", pdf("Welcome to the conference"), "application/pdf")
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = base)
        // Converted through the app's ObjectMapper, so the map's keys bind to DocumentNavDoc the
        // way the app's own JSON would.
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf(
            "navtype" to "document_nav", "title" to "Guide", "doc_location" to "$base/docs/guide.pdf",
            "annotations_allowed" to true, "highlight_annotations_allowed" to true, "no_cache" to true
        ), DocumentNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

        activity.navigator.navigate(R.id.to_fragment_document, Bundle().apply { putSerializable("nav_doc", doc) })
        val root = activity.window.decorView as ViewGroup
        // Waits until some ImageView without an id has a drawable, and takes that view as the
        // rendered page.
        idleUntil { root.find(ImageView::class.java) { it.drawable != null && it.id == View.NO_ID } != null }
        val page = root.find(ImageView::class.java) { it.drawable != null && it.id == View.NO_ID }!!
        assertTrue(page.drawable.intrinsicWidth > 0)

        // edit, the note tool, the note's text, a tap on the page, done
        activity.findViewById<View>(R.id.annotateButton).performClick()
        root.find(Button::class.java) { it.text == "Note" }!!.performClick()
        root.find(EditText::class.java) { it.hint == "Note" }!!.setText("Bring the slides")
        val time = SystemClock.uptimeMillis()
        // A single ACTION_UP at (10, 10) in the page view's coordinates places the note.
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 10f, 0))
        root.find(Button::class.java) { it.text == "Done" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Leaving the screen is what saves the annotations into the file, so the file is read only
        // after popBackStack and an idle.
        activity.navigator.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // Looks for the cached file in the external cache when storage is mounted, otherwise in
        // the app cache, under the name fileNameFor gives for the title.
        val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) activity.externalCacheDir else activity.cacheDir
        Loader.loadPDF(File(cacheDir, DocumentViewModel.fileNameFor("Guide"))).use { saved ->
            val notes = saved.getPage(0).annotations.filter { it.subtype == "Text" }
            assertEquals(listOf("Bring the slides"), notes.map { it.contents })
        }
    }

    @Test
    fun aMissingDocumentIsNotCached() {
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = base)
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf(
            "navtype" to "document_nav", "title" to "Missing", "doc_location" to "$base/docs/missing.pdf"
        ), DocumentNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val published = mutableListOf<File?>()
        // observeForever needs no lifecycle owner, and every value the LiveData emits is recorded.
        DocumentViewModel(doc).file.observeForever { published += it }
        idleUntil { published.isNotEmpty() }

        // The failed download must produce exactly one emission, and it must be null.
        assertEquals(listOf<File?>(null), published)
        val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) activity.externalCacheDir else activity.cacheDir
        // Nothing may remain under the title's cache name after the failed download.
        assertFalse(File(cacheDir, DocumentViewModel.fileNameFor("Missing")).exists())
    }
}
