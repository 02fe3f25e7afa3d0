/*
 * Parses agenda rows through SlotsTypeRef and binds them by hand with AgendaDayRecyclerAdapter,
 * without attaching the RecyclerView to a window. Rows go in as PagingData, and the main looper is
 * idled so the adapter holds them. Each position is then created with onCreateViewHolder for its
 * view type and bound with onBindViewHolder. The first test checks row classes, titles, the
 * registered mark and the master row's slot toggle. The second checks the fallbacks for a tag with
 * no colors and an image with no fields.
 */
package com.prirero.android.screens

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.models.agenda.BannerAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.models.agenda.SlotsTypeRef
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An agenda day's rows, as the agenda request's "response" carries them, read into their row
 * classes and shown by the day's adapter; a master row opens its slots.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaRowsTest {

    /**
     * Four entries: a registered regular row with one colored tag, a master row with two slots
     * (the second without row_type), a banner, and a row whose row_type is "unknown".
     */
    private val day = """[
        {"id": "s1", "row_type": "regular", "title": "Keynote", "subtitle": "Hall A", "start": "09:00", "end": "10:00",
         "registered": true, "tags": [{"label": "Main", "font_color": "#FFFFFF", "background_color": "#3366CC"}]},
        {"id": "m1", "row_type": "master", "title": "Workshops", "start": "10:30", "end": "12:00",
         "slots": [{"id": "w1", "row_type": "regular", "title": "Kotlin"}, {"id": "w2", "title": "Paging"}]},
        {"id": "b1", "row_type": "banner", "title": "Lunch"},
        {"id": "x1", "row_type": "unknown", "title": "Closing"}
    ]"""

    @Test
    fun aDayShowsItsRowsAndAMasterRowOpensItsSlots() {
        val rows = ObjectMapperFactory.getObjectMapper().readValue(day, SlotsTypeRef())
        // The unknown row_type is read as a regular row, so four entries give four objects and
        // none is dropped.
        assertEquals(listOf(RegularAgendaRowInfo::class, MasterAgendaRowInfo::class, BannerAgendaRowInfo::class, RegularAgendaRowInfo::class),
            rows.map { it::class })

        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The RecyclerView only serves as the parent for onCreateViewHolder. It is never laid out.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = AgendaDayRecyclerAdapter()
        adapter.submitData(activity.lifecycle, PagingData.from(rows))
        shadowOf(Looper.getMainLooper()).idle()
        // After the idle the adapter counts all four rows.
        assertEquals(4, adapter.itemCount)
        // each row through the holder of its type, as the day's list binds it
        val views = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
                .also { adapter.onBindViewHolder(it, position) }.itemView
        }
        // View types are layout ids, so the master and banner rows each get their own layout.
        assertEquals(R.layout.row_agenda_master, adapter.getItemViewType(1))
        assertEquals(R.layout.row_agenda_banner, adapter.getItemViewType(2))
        assertEquals(listOf("Keynote", "Workshops", "Lunch", "Closing"), views.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // Keynote has "registered": true and shows the check. Closing has no such field, so its
        // check stays GONE.
        assertEquals(View.VISIBLE, views[0].findViewById<View>(R.id.registeredCheck).visibility)
        assertEquals(View.GONE, views[3].findViewById<View>(R.id.registeredCheck).visibility)

        val master = views[1]
        val slots = master.findViewById<android.widget.LinearLayout>(R.id.list)
        // The slot list starts hidden, and each click on the master row toggles it.
        assertEquals(View.GONE, slots.visibility)
        master.performClick()
        assertEquals(View.VISIBLE, slots.visibility)
        // The second slot lacks row_type but still shows its title.
        assertEquals(listOf("Kotlin", "Paging"), (0 until slots.childCount).map { slots.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        master.performClick()
        assertEquals(View.GONE, slots.visibility)
    }

    @Test
    fun aTagWithoutColorsAndAnImageWithoutUrlOrTitleTakeTheirFallbacks() {
        // The tag has only a label, and the single inline image is an empty object.
        val rows = ObjectMapperFactory.getObjectMapper().readValue("""[{"id": "s2", "row_type": "regular", "title": "Expo",
            "tags": [{"label": "New"}], "inline_images": [{}]}]""", SlotsTypeRef())
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val adapter = AgendaDayRecyclerAdapter()
        adapter.submitData(activity.lifecycle, PagingData.from(rows))
        shadowOf(Looper.getMainLooper()).idle()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }.itemView

        // the tag shows its label in the fallback white, and the image its plain oval
        val tag = row.findViewById<ViewGroup>(R.id.tagsLayout).getChildAt(0) as TextView
        assertEquals("New", tag.text.toString())
        // With no font_color, the tag's text falls back to white.
        assertEquals(Color.WHITE, tag.currentTextColor)
        // The empty image still gets exactly one view in imagesLayout.
        assertEquals(1, row.findViewById<ViewGroup>(R.id.imagesLayout).childCount)
    }
}
