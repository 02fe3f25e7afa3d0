package com.prirero.android.screens

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import app.SponsorRowInflater
import app.SyncImageCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A list nav's rows, from just behind RenderableNavDoc.getRenderInfo()'s integrity check: the doc's
 * row type picks the calculator and the inflater that draw each row of its values, themed by the event theme and the doc's own theme.
 */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {

    private fun doc(json: String) = ObjectMapperFactory.getObjectMapper().readValue(json, PastTheCheckNavDoc::class.java)

    @Test
    fun aListNavShowsItsRowsWithTheirThemes() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ThemeHelper.getInstance().eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().readTree(
            """{"default": {"sponsor_row": {"background_color": "#FF112233", "title": {"font_color": "#FF445566"}}}}"""))
        val sponsors = doc("""{"id": "nav_sponsorlist", "navtype": "list_nav", "render": {"row_type": "person_row",
            "params": {"mapping": {"title": "{{name}}", "subtitle": "{{company}}"}, "theme": {"title": {"font_color": "#FF0000FF"}}}}}""")

        // on the sponsor list a person row is drawn as a sponsor row
        assertEquals(RowRenderType.SponsorRow, sponsors.rowRenderType)
        val info = sponsors.getRowInfoCalculator<SponsorRowInfo>()!!.preCalculateRow(RenderValues(mapOf(
            "name" to "Acme", "company" to "Rockets", "level" to "gold", "level_color" to "#FF00AA00", "text_color" to "#FFFFFFFF")))
        val inflater = sponsors.inflater as SponsorRowInflater
        val holder = inflater.createHolder(inflater.inflateRow(FrameLayout(activity)))
        inflater.bindRow(holder, info)
        inflater.applyTheme(holder, info)

        assertEquals("Acme", holder.title!!.text.toString())
        assertEquals("Rockets", holder.subtitle!!.text.toString())
        // the level label shows the row's level in its own colours
        assertEquals("GOLD", holder.labelView.text.toString())
        assertEquals(0xFF00AA00.toInt(), (holder.labelView.background as GradientDrawable).color!!.defaultColor)
        assertEquals(0xFFFFFFFF.toInt(), holder.labelView.currentTextColor)
        // the event theme's row section colours the row; the doc's theme wins over it for the title
        assertEquals(0xFF112233.toInt(), (holder.itemView.background as ColorDrawable).color)
        assertEquals(0xFF0000FF.toInt(), holder.title!!.currentTextColor)
    }

    @Test
    fun aRowTypeIsReadFromTheDocsRender() {
        // the sponsor rule holds for the sponsor list only; an unknown type falls back to a double text row
        assertEquals(RowRenderType.PersonRow, doc("""{"id": "nav_people", "render": {"navtype": "person_row"}}""").rowRenderType)
        assertEquals(RowRenderType.TextDoubleRow, doc("""{"id": "x", "render": {"row_type": "no_such_row"}}""").rowRenderType)
        assertEquals(RowRenderType.Null, doc("""{"id": "x"}""").rowRenderType)
        // a doc's render params give its rows' templates; without params a doc has none and no theme
        val plain = doc("""{"id": "x", "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{t}}"}}}}""")
        assertEquals(mapOf("title" to "{{t}}"), plain.mustacheTemplates)
        assertEquals(true, plain.rowThemeOverride is ObjectNode && plain.rowThemeOverride.size() == 0)
    }

    @Test
    fun aGridDocsRowsTakeTheirTypesCellLayout() {
        val grid = doc("""{"id": "g", "gridLayout": true, "render": {"row_type": "person_row"}}""")
        val list = doc("""{"id": "l", "render": {"row_type": "person_row"}}""")
        grid.inflater
        assertEquals(2131624015, RowRenderType.PersonRow.resourceId)
        list.inflater
        assertEquals(2131624380, RowRenderType.PersonRow.resourceId)
    }

    @Test
    fun everyRowTypeDrawsARowAndACellOfItsLayout() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // the types with a grid cell of their own
        val cells = setOf(RowRenderType.ConversationMessageRow, RowRenderType.PersonRowNav, RowRenderType.PersonRow, RowRenderType.SponsorRow)
        for (type in RowRenderType.values()) for (grid in if (type in cells) listOf(false, true) else listOf(false)) {
            val doc = doc("""{"id": "x", "gridLayout": $grid, "render": {"row_type": "${type.rowType}"}}""")
            // a type that another type's name stands for is drawn as that one; a doc with no type has no rows
            if (doc.rowRenderType != type || type == RowRenderType.Null) continue
            @Suppress("UNCHECKED_CAST")
            val inflater = doc.inflater as o.BaseRowInflater<o.BaseRowInflater.RowHolder, *>
            val row = inflater.inflateRow(FrameLayout(activity))
            // its layout stands (an id that names none throws) and its holder binds it
            assertEquals("$type", row, inflater.createHolder(row).itemView)
        }
    }

    @Test
    fun aSyncRowsImageSpinsOnlyWhileItsTemplateSaysSo() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val image = ImageView(activity)
        // the syncing image loads with "syncing_img_rotating" rendered as "true": it turns
        SyncImageCallback("true", image).onLoadingComplete(null)
        assertNotNull(image.animation)
        // the synced image stands still
        SyncImageCallback("false", image).onLoadingComplete(null)
        assertNull(image.animation)
    }
}
