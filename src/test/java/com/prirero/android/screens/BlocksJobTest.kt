/*
 * Drives PrireRoActivity into a blocks nav screen in three Robolectric tests. The first test
 * navigates directly with a RowNavDoc parsed from JSON, and the other two send an EXECUTE_FUNCTION
 * broadcast whose target is an opennav link carrying the doc. Blocks appear asynchronously, so
 * each test alternates idling the main looper with short sleeps, up to 100 rounds, until the
 * screen's blockCreators reach the expected count or are laid out. The assertions then reach views
 * through each creator's viewHolder. They cover container order, text rendering, the toggle value,
 * list rows and layout, feed topic layout, stacking without "ui", and a toggle value that survives
 * onReloadTriggered.
 */
package com.prirero.android.screens

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.block.ListBlockCreator
import com.prirero.android.modules.feed.TopicBlockCreator
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import o.BroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.createNavArguments
import java.net.URLEncoder

/**
 * A blocks nav's blocks from its doc's embedded data, each built, set up and themed by the creator of
 * its type and placed by the blocks view into the screen's blocks container.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksJobTest {

    /**
     * Four blocks of four types in an Enum source. The first test reads creators by index 0 to 3
     * in this order, so reordering them shifts every creators[i] below. The list block's rows and
     * the feed topic's reply come from data nested inside those blocks.
     */
    private val blocksJson = """[
        {"id": "t", "type": "block_text", "data": {"content": {"titleText": "Welcome {{name}}", "bodyText": "Hello"}}},
        {"id": "g", "type": "block_toggle", "input_key": "news", "data": {"content": {"titleText": "News", "checked": true, "style": "checkbox"}}},
        {"id": "l", "type": "block_list", "data": {"content": {"titleText": "Sessions", "rightButtonText": "All"},
            "ds": {"sourceType": "Enum", "source": [
                {"id": "r1", "data": {"content": {"titleText": "Keynote", "subtitleText": "Hall A"}}},
                {"id": "r2", "data": {"content": {"titleText": "Panel"}}}]}}},
        {"id": "f", "type": "block_feed_topic", "data": {"content": {"titleText": "Ann", "text": "First post", "timeText": "1h",
            "feedChannel": {"name": "General", "preposition": "in"},
            "inlineBlocks": [{"id": "c1", "type": "block_feed_reply", "data": {"content": {"titleText": "Bob", "text": "Welcome!"}}}]}}}
    ]"""

    @Test
    fun aBlocksNavShowsItsBlocksFromEmbeddedData() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        // Runs the main-thread work queued by setup before the nav is opened.
        shadowOf(Looper.getMainLooper()).idle()
        val home = ObjectMapperFactory.getObjectMapper().readValue(
            """{"id": "home", "navtype": "blocks_nav", "ds": {"sourceType": "Enum", "source": $blocksJson}}""", RowNavDoc::class.java)
        activity.navigator.navigate(NavDirectionsType.BlocksNav.fragmentDestination, createNavArguments(home, false, false, false))
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val screen = navHost.childFragmentManager.primaryNavigationFragment as BlocksNavFragment
        // Bounded at 100 rounds of about 20 ms each. return@repeat only ends the current round, so
        // once the count is 4 the remaining rounds still idle the looper but skip the sleep.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.blockCreators.size == 4) return@repeat
            Thread.sleep(20)
        }
        val creators = screen.blockCreators
        // the blocks view placed each block in the screen's blocks container, in order
        val container = screen.requireView().findViewById<ViewGroup>(R.id.blocks_container)
        // Child 0 of the container is left out of the match. Children from index 1 onward must
        // equal the creators' block views in order, so a container with 5 children matches 4
        // creators.
        assertEquals(creators.map { it.viewHolder.blockView }, (1 until container.childCount).map { container.getChildAt(it) })
        // Index 2 is the "l" list block in blocksJson, so its view holder is the list's own type.
        val list = creators[2].viewHolder as ListBlockCreator.ListBlockViewHolder
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.rowBlocksContainer.childCount == 2) return@repeat
            Thread.sleep(20)
        }

        // a text block renders its title's template (no value: empty) and shows its body
        val text = creators[0].viewHolder.blockView
        // "Welcome {{name}}" has no name value here, so it renders as "Welcome " with the trailing
        // space kept.
        assertEquals("Welcome ", text.findViewById<TextView>(R.id.block_title).text.toString())
        assertEquals("Hello", text.findViewById<TextView>(R.id.block_body).text.toString())
        // a toggle shows its check box, checked, as its input value
        assertEquals(true, creators[1].getBlockInputValue())
        assertTrue(creators[1].viewHolder.blockView.findViewById<CompoundButton>(R.id.toggleCheckbox).isShown)
        // a list block shows the rows of its embedded source, each a list-row block
        assertEquals("All", list.rightButtonView.text.toString())
        assertEquals(listOf("Keynote", "Panel"), (0 until list.rowBlocksContainer.childCount).map {
            list.rowBlocksContainer.getChildAt(it).findViewById<TextView>(R.id.block_title).text.toString()
        })
        // its rows stand below its header, the title beside the right button
        var tries = 0
        // Positions are only meaningful after layout, so this waits up to 100 rounds for isLaidOut
        // before comparing edges.
        while (!list.rowBlocksContainer.isLaidOut && tries++ < 100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(list.rowBlocksContainer.top >= list.rightButtonView.bottom)
        assertTrue(list.blockView.findViewById<TextView>(R.id.block_title).right <= list.rightButtonView.left)
        // a feed topic shows its author and channel, its text, and its reply inside it
        val topic = creators[3].viewHolder as TopicBlockCreator.FeedTopicViewHolder
        // The title joins the topic's titleText, the channel's preposition and the channel's name,
        // with single spaces between them.
        assertEquals("Ann in General", topic.titleText.text.toString())
        assertEquals("First post", topic.description.text.toString())
        // Collects the views under llInnerBlocks whose text matches the reply. Exactly one match
        // means the reply is drawn once, inside the topic.
        val reply = ArrayList<android.view.View>().also { topic.llInnerBlocks.findViewsWithText(it, "Welcome!", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, reply.size)
        // in reading order: the author line, the text, then the replies
        assertTrue(topic.titleText.bottom <= topic.description.top && topic.description.bottom <= topic.llInnerBlocks.top)
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun blocksWithoutUiStandOneBelowAnother() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val doc = """{"id": "harbour", "navtype": "blocks_nav", "ds": {"sourceType": "Enum", "source": [
            {"id": "t", "type": "block_text", "data": {"content": {"titleText": "Boats leave at dawn"}}},
            {"id": "g", "type": "block_toggle", "data": {"content": {"titleText": "Tide alerts"}}}]}}"""
        // The nav is opened by an opennav target rather than by the navigator. The target's query
        // is the whole doc, URL-encoded as UTF-8.
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://opennav?" + URLEncoder.encode(doc, "UTF-8")))
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        // Re-reads the primary navigation fragment on each call. The safe cast gives null until a
        // BlocksNavFragment is shown, which the loop below treats as not ready.
        val blocks = { (navHost.childFragmentManager.primaryNavigationFragment as? BlocksNavFragment)?.blockCreators?.map { it.viewHolder.blockView } }
        var tries = 0
        // Waits until exactly 2 block views exist and both are laid out, because their top
        // positions are compared next.
        while ((blocks()?.size != 2 || !blocks()!!.all { it.isLaidOut }) && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // with no "ui", each block takes the full width under the one before it
        val (first, second) = blocks()!!
        // The assertion message carries both tops, so a failure shows the actual values.
        assertTrue("${first.top} < ${second.top}", first.top < second.top)
    }

    @Test
    fun aFlippedToggleKeepsTheUsersChoiceWhenTheBlockReloads() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val doc = """{"id": "alerts", "navtype": "blocks_nav", "ds": {"sourceType": "Enum", "source": [
            {"id": "g", "type": "block_toggle", "input_key": "news", "data": {"content": {"titleText": "News", "checked": true}}}]}}"""
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://opennav?" + URLEncoder.encode(doc, "UTF-8")))
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val creators = { (navHost.childFragmentManager.primaryNavigationFragment as? BlocksNavFragment)?.blockCreators }
        var tries = 0
        while (creators()?.size != 1 && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val toggle = creators()!![0]

        // the user switches it off, then the block reloads its (embedded) data
        toggle.viewHolder.blockView.findViewById<CompoundButton>(R.id.toggleSwitch).performClick()
        assertEquals(false, toggle.getBlockInputValue())
        // The embedded data still says "checked": true. Expecting false after the reload and an
        // idle means the user's choice must win over the doc's value.
        toggle.onReloadTriggered()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, toggle.getBlockInputValue())
    }
}
