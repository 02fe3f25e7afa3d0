/*
 * Opens the blocks list screen, puts one parsed block row into its adapter, and calls its
 * SwipeCallback directly to check the allowed swipe direction and the request that a swipe sends.
 * A local server on a free port answers the API URL set as a system property, and it is stopped
 * after the test. The swipe's effect is read back from that server by path, while the main looper
 * is polled until the request has arrived.
 */
package com.prirero.android.screens

import android.os.Looper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlockInfoListType
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.SwipeCallback
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A swipe on a row of a blocks list runs the row's swipe action against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SwipeActionTest {
    /**
     * Port 0 picks a free port. The API URL property is set at construction, before the activity
     * is set up, so requests go to this server.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() = server.stop()

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSwipeActionOnARowRuns() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigator.navigate(NavDirectionsType.fromNavString("blocks_list_nav").fragmentDestination)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val screen = navHost.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        // The row's only swipe action points right and names the script path and params that the
        // assertions below expect.
        val rows = ObjectMapperFactory.getObjectMapper().readValue("""[{"id": "p", "type": "block_feed_topic",
            "data": {"content": {"titleText": "Ann", "text": "First post"},
                "swipe_actions": [{"direction": "right", "background_color": "#FF00AA00",
                    "action": {"path": "posts/archive", "params": {"id": "p1"}}}]}}]""", BlockInfoListType())
        // Rows go straight into the adapter's backing list, so notifyDataSetChanged is needed for
        // the list to bind them.
        screen.adapter.list.addAll(rows)
        screen.adapter.notifyDataSetChanged()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!

        // the row swipes to the right only, and the swipe posts its action's params to its script
        val swipe = SwipeCallback(screen)
        assertEquals(ItemTouchHelper.RIGHT, swipe.getSwipeDirs(list, row))
        swipe.onSwiped(row, ItemTouchHelper.RIGHT)
        // A failed request is caught by runCatching and gives null, so the wait keeps polling
        // until the swipe's request has reached the server.
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "posts/archive") } }.getOrNull() }
        idleUntil { posted() != null }
        assertEquals("""{"id":"p1"}""", posted())
    }
}
