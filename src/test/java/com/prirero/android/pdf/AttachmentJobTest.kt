package com.prirero.android.pdf

import android.os.Looper
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import o.PrireRoUri
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URLEncoder

/**
 * From the app's start: `saveattach` patches a document on the server and uploads a file as
 * its attachment under the revision the server answered; its "success" target then sends a
 * request through `httpreq`.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentJobTest {

    @Test
    fun saveAttachThenHttpReq() {
        val backend = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${backend.port()}/api/v1"
            // Seeds the document with a body field, so the later read can show whether the patch
            // merged title into the document or replaced it.
            backend.put("notes-db/note-1", mapOf("body" to "old"))
            val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
            val request = mapOf(
                "method" to "POST", "url" to "$base/requests/sent",
                "headers" to mapOf("Content-Type" to "application/json"), "body" to """{"sent":"yes"}"""
            )
            // The whole request map is serialised to JSON and URL-encoded as the query of the
            // target URI.
            val httpreq = "prirero://httpreq?" +
                URLEncoder.encode(ObjectMapperFactory.getObjectMapper().writeValueAsString(request), "UTF-8")
            val saveattach = mapOf(
                "method" to "saveattach",
                "params" to mapOf(
                    "url" to "$base/notes-db/note-1",
                    "body" to mapOf("title" to "Notes"),
                    "attach" to mapOf("name" to "photo.jpg", "filepath" to photo.path),
                    "on" to listOf(mapOf("event" to "success", "target" to httpreq))
                )
            )
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

            // The function runs against the activity's first fragment, so setup must have
            // completed for that fragment to exist.
            PrireRoUri.fromMap(saveattach).createFunction().execute(activity.supportFragmentManager.fragments.first())

            // Reads a server path synchronously through the app's shared OkHttp client and returns
            // the body text.
            fun get(path: String) = ApiClient.sharedClient.newCall(Request.Builder().url("$base/$path").build()).execute().body!!.string()
            val deadline = System.currentTimeMillis() + 10_000
            // The loop ends once requests/sent stops answering with an error, which means the
            // chained httpreq has posted, or when ten seconds have passed; the assertions below
            // then show which step fell short.
            while (System.currentTimeMillis() < deadline && get("requests/sent").contains("error")) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val note = ObjectMapperFactory.getObjectMapper().readValue(get("notes-db/note-1"), Map::class.java)
            // The seeded body must still be present alongside the patched title.
            assertEquals(mapOf("body" to "old", "title" to "Notes"), note)
            // The attachment's bytes are stored under the document path followed by the attachment
            // name.
            assertArrayEquals(byteArrayOf(1, 2, 3, 4), backend.file("notes-db/note-1/photo.jpg"))
            assertEquals("""{"sent":"yes"}""", get("requests/sent"))
        } finally {
            backend.stop()
        }
    }

    /** httpreq's PUT sends a file named by "@path" as it is, or the body text with its headers' type. */
    @Test
    fun httpReqPutsAFileOrItsBody() {
        val backend = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${backend.port()}/api/v1"
            val file = File.createTempFile("replica", ".db").apply { writeBytes(byteArrayOf(9, 8, 7)) }
            // Called with execute(null), so this function gets no fragment, unlike saveattach.
            fun httpreq(path: String, body: String) = PrireRoUri.fromMap(mapOf("method" to "httpreq", "params" to mapOf(
                "method" to "PUT", "url" to "$base/$path", "body" to body,
                "headers" to mapOf("Content-Type" to "application/json")))).createFunction().execute(null)

            httpreq("replicas/file", "@" + file.path)
            httpreq("replicas/doc", """{"n":1}""")

            fun doc() = ApiClient.sharedClient.newCall(Request.Builder().url("$base/replicas/doc").build()).execute().body!!.string()
            val deadline = System.currentTimeMillis() + 10_000
            // Waits for both PUTs, because they can finish in either order.
            while (System.currentTimeMillis() < deadline && (backend.file("replicas/file") == null || doc().contains("error"))) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertArrayEquals(byteArrayOf(9, 8, 7), backend.file("replicas/file"))
            assertEquals("""{"n":1}""", doc())
        } finally {
            backend.stop()
        }
    }
}
