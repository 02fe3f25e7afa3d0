/*
 * Checks that ServiceLocator.repository, AppServices and ApiClient share one database and one HTTP
 * client, then uses the repository for a local round trip and a backend round trip. The local part
 * saves two events and expects the one marked activeEvent back as the current event. The backend
 * part starts a BackendServer on a free port only for its own two requests and stops it in
 * finally.
 */
package com.prirero.android.data

import app.AppServices
import backend.BackendServer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import common.ApiClient
import common.MainApplication
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the one locator's database and client, as the app's repository uses them. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    @Test
    fun repositoryStoresAnEventAndRequestsTheBackendThroughTheOneDatabaseAndClient() = runBlocking {
        val repository = ServiceLocator.repository
        // assertSame checks identity, so a second database or client built elsewhere would fail
        // here.
        assertSame(AppServices.database, repository.database)
        assertSame(AppServices.okHttpClient, ApiClient.sharedClient)
        // Only the length of the stored database password is checked (20 characters), never its
        // value.
        assertEquals(20, PrireRoDB.securePrefs(MainApplication.context).getString("db_password_prefs", "")!!.length)

        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1p1", activeEvent = true)
        repository.saveEvent(event)
        repository.saveEvent(PrireRoEvent(eid = "e2", pid = "p2", appEIDPID = "e2p2"))
        // e2 is saved later but not marked active, so getCurrentEvent still returns e1.
        assertEquals(event, repository.getCurrentEvent())
        assertEquals(event, repository.findEvent("e1", "p1"))

        val server = BackendServer.start(0)
        try {
            val url = "http://127.0.0.1:" + server.port() + "/api/v1/events/e1"
            // execute stores the map at the URL, and getById must return that same body.
            assertEquals(true, repository.api.execute(url, mapOf("name" to "Expo")).isSuccessful)
            assertEquals(mapOf("name" to "Expo"), repository.api.getById(url).body())
        } finally {
            server.stop()
        }
    }
}
