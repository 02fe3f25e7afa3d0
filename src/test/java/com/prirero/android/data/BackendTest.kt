/*
 * Runs the data layer's HTTP paths against one BackendServer shared by the class through a lazy
 * companion property. Before each test a system property points the base URL at it, and after each
 * test the property is cleared. get reproduces the account check: a GET on the shared OkHttp
 * client, decoding through ApiScope.handleResponse, and any throw wrapped as NetworkResult.Error
 * with the response code. The other tests cover JSON mapping onto PrireRoEvent, a cached GET read
 * back from an in-memory Room store, and the httpreq function uploading a file.
 */
package com.prirero.android.data

import androidx.room.Room
import backend.BackendServer
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import o.ApiScope
import o.MapFlowLambda
import o.PrireRoUri
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer against the stand-in backend, on a loopback port named by the base-URL setting. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    companion object {
        // One server for the whole run (o.ApiScope fixes its URLs once; AccountTest uses it too);
        // the base-URL setting points the app at it while a test runs.
        val server: BackendServer by lazy { BackendServer.start(0) }
    }

    @Before
    fun pointAtServer() {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + server.port() + "/api/v1/")
    }

    @After
    fun clearSetting() {
        System.clearProperty("prirero.api.url")
    }

    /**
     * Reading server first forces the lazy server to start before the ApiClient is built.
     */
    private val client by lazy { server; ApiClient() }

    /** The account-check GET of ApiScope, through the shared client, as the account data source wraps it. */
    private fun get(url: String): NetworkResult<Map<*, *>> {
        // The call runs outside the try, so a network failure throws from get itself; only
        // failures in handleResponse or decoding become NetworkResult.Error.
        val response = ApiClient.sharedClient.newCall(Request.Builder().url(url).build()).execute()
        return try {
            NetworkResult.Success(ApiScope().handleResponse(response, {
                ObjectMapperFactory.mapper().readValue(it.bytes(), Map::class.java)
            }))
        } catch (e: Throwable) {
            // response.code carries the HTTP status, for example 404 in
            // failedStatusGivesErrorWithItsCode.
            NetworkResult.Error(e, response.code)
        }
    }

    @Test
    fun accountCheckGetsSuccessAfterSignUp() = runBlocking {
        // Signing up first is what lets the exists check find the address.
        client.request("POST", "account/signup", mapOf("email" to "a@example.com", "password" to "pw", "branding" to "b", "scheme" to "s"))
        val result = get(ApiScope.checkExists + "?email=a@example.com")
        assertTrue(result is NetworkResult.Success)
        assertEquals(true, (result as NetworkResult.Success).data["exists"])
    }

    @Test
    fun failedStatusGivesErrorWithItsCode() {
        // Swapping the path keeps the server's host and port but asks for a document the server
        // does not have, so it answers 404.
        val result = get(ApiScope.checkExists.replace("account/exists", "no/such/document"))
        assertTrue(result is NetworkResult.Error)
        assertEquals(404, (result as NetworkResult.Error).httpCode)
    }

    @Test
    fun eventJsonMapsOntoPrireRoEvent() = runBlocking {
        val sent = mapOf(
            "eid" to "e1", "pid" to "p1", "appEIDPID" to "e1p1", "nodeUrl" to "http://127.0.0.1/node",
            "isTestEvent" to true, "languages" to listOf("en", "de"),
            "eventConfig" to mapOf("theme" to "dark"), "user" to mapOf("email" to "a@example.com", "doNotTrack" to true)
        )
        client.request("PUT", "events/e1", sent)
        // The PUT body is read back as text and mapped by the app's own ObjectMapper, so field
        // names and nested types must match PrireRoEvent.
        val event = ObjectMapperFactory.getObjectMapper().readValue(client.request("GET", "events/e1"), PrireRoEvent::class.java)
        assertEquals("e1p1", event.appEIDPID)
        assertTrue(event.isTestEvent)
        assertEquals(listOf("en", "de"), event.languages)
        assertEquals("dark", event.eventConfig!!["theme"])
        assertTrue(event.user!!.doNotTrack)
    }

    @Test
    fun cachedGetIsReadBackFromTheStoreForItsEvent() = runBlocking {
        // allowMainThreadQueries is needed because runBlocking runs the DAO calls on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
            .allowMainThreadQueries().build()
        val cachingClient = server.let { ApiClient(databaseProvider = { db }) }
        // The client's event supplies the appEIDPID the cached response is filed under.
        cachingClient.event = PrireRoEvent(appEIDPID = "e1p1")
        cachingClient.request("PUT", "agenda/day1", mapOf("title" to "Day 1"))
        // cache = true stores this response in the database for the client's event.
        cachingClient.request("GET", "agenda/day1", cache = true)
        var read: Any? = null
        // The collector captures whatever MapFlowLambda emits, so read holds the value taken from
        // the store.
        MapFlowLambda(cachingClient, "agenda/day1").invoke(FlowCollector { read = it }, null)
        assertEquals(mapOf("title" to "Day 1"), read)
        db.close()
    }

    @Test
    fun httpreqFunctionPutsAFileToTheServer() {
        // a body of "@path" sends that file's bytes with the Content-Type the headers name
        val file = java.io.File.createTempFile("upload", ".txt").apply { writeText("hello") }
        val url = "http://127.0.0.1:" + server.port() + "/api/v1/uploads/a.txt"
        // execute(null) runs the function with no screen to act on.
        PrireRoUri.fromMap(mapOf("method" to "httpreq", "params" to mapOf("method" to "PUT", "url" to url,
            "body" to "@" + file.path, "headers" to mapOf("Content-Type" to "text/plain")))).createFunction().execute(null)
        // The upload can finish after execute returns, so the server is polled for the file for up
        // to 30 s.
        val deadline = System.currentTimeMillis() + 30000
        while (server.file("uploads/a.txt") == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("hello", String(server.file("uploads/a.txt")!!))
    }
}
