/*
 * Starts a local backend on a free port, points the prirero.api.url property at it and stores a
 * two-block list under a navdocs path. It then fetches that list back as JSON with ApiClient and
 * parses it through BlockInfoFlowA over a one-element flow. The assertions check that ids keep
 * their order and read the first block's input key, grid width, height multiplier, text content
 * and theme key. They also check that the second block, which has a "ds" entry and no "data", ends
 * up with no embedded data and a FULL width. The server is stopped in a finally block, so a failed
 * assertion still frees its port.
 */
package com.prirero.android.screens

import backend.BackendServer
import com.prirero.android.fragments.BlockInfoFlowA
import com.prirero.android.fragments.BlockInfoListType
import com.prirero.android.models.block.BlockInfo.UiInfo
import com.prirero.android.models.block.TextContent
import common.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A blocks nav doc's block list, served by the stand-in backend and read by the blocks flow. */
@RunWith(RobolectricTestRunner::class)
class BlockDocTest {

    @Test
    fun blockListReadsIdsDataAndGridPlaces() = runBlocking {
        // Port 0 asks for any free port, and the port actually bound is read back through
        // server.port().
        val server = BackendServer.start(0)
        try {
            // The property is set before any ApiClient is created in this test, with the server's
            // port and an /api/v1/ base path.
            System.setProperty("prirero.api.url", "http://127.0.0.1:" + server.port() + "/api/v1/")
            server.put("navdocs/home/blocks", listOf(
                mapOf("id" to "b1", "type" to "block_text", "input_key" to "note",
                    "ui" to mapOf("width" to "half", "height" to "double"),
                    "data" to mapOf("content" to mapOf("titleText" to "Welcome", "bodyText" to "Hello"), "theme" to mapOf("card" to false))),
                mapOf("id" to "b2", "type" to "block_list", "ds" to mapOf("type" to "url"))
            ))
            val json = ApiClient().request("GET", "navdocs/home/blocks")
            // first() takes the single emission of flowOf(json), so the result is the block list
            // parsed from that one JSON string.
            val blocks = BlockInfoFlowA(flowOf(json), BlockInfoListType()).first()

            assertEquals(listOf("b1", "b2"), blocks.map { it.getId() })
            val first = blocks[0]
            assertEquals("note", first.getBlockInputKey())
            assertEquals(UiInfo.Width.HALF, first.getUiInfo()!!.getWidth())
            // A "double" height is expected to give a multiplier of 2.
            assertEquals(2, first.getUiInfo()!!.getHeight().getHeightMultiplier())
            val content = first.getEmbeddedBlockData()!!.getContent() as TextContent
            assertEquals("Welcome", content.getTitleText())
            assertEquals("Hello", content.getBodyText())
            assertTrue(first.getEmbeddedBlockData()!!.getBlockTheme().has("card"))
            // a block with a data source carries no data of its own, and the default grid place
            assertNull(blocks[1].getEmbeddedBlockData())
            // b2 has no "ui" map, and its width is expected to come out as FULL.
            assertEquals(UiInfo.Width.FULL, blocks[1].getUiInfo()!!.getWidth())
        } finally {
            server.stop()
        }
    }
}
