/*
 * Builds a horizontal row of filter buttons, one for each filter type, and reports the chosen
 * filter to a registered listener. Each button carries its FilterType as its view tag, which the
 * click listener reads and updateSelection compares to mark the selected button. Colours come from
 * the current event theme, with resource fallbacks. A nested helper sends an HTTPS GET with query
 * parameters and returns the status and body.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.watkins.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import common.AppState
import androidx.core.content.ContextCompat as ColorResolver
import o.HttpClient.HttpResponse
import o.NetworkSetup
import androidx.core.view.ViewCompat as ViewHelper

class EventListFilterLayout : LinearLayout {
    interface FilterListener {
        /**
         * Called only when the selection changes to a different filter, not for the initial ALL
         * selection made during setup.
         */
        fun onFilterSelected(filter: FilterType)
    }

    class HttpRequest {
        private var url: String? = null
        var headers: MutableMap<String, String>? = null
        private var params: Map<String, String>? = null

        private constructor()

        /**
         * Headers start empty and can be filled before execute, which sends every entry as a
         * request property; params must be non-null because execute dereferences them.
         */
        constructor(url: String?, params: Map<String, String>?) {
            this.url = url
            this.params = params
            this.headers = HashMap()
        }

        @Throws(IOException::class)
        private fun readStream(stream: InputStream?): String {
            val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
            val buffer = CharArray(8192)
            val builder = StringBuilder()
            while (true) {
                val count = reader.read(buffer)
                if (count == -1) {
                    break
                }
                builder.append(buffer, 0, count)
            }
            return builder.toString()
        }

        @Throws(IOException::class)
        fun execute(): HttpResponse {
            var stream: InputStream? = null
            var connection: HttpsURLConnection? = null
            var contents: String? = null
            var url = url
            var status = -1
            try {
                val builder = StringBuilder()
                // Joins entries as key=value pairs separated by "&", in the map's iteration order,
                // with values added as given.
                val iterator = params!!.entries.iterator()
                if (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    builder.append(key).append("=").append(if (value == null) "" else value)
                }
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    builder.append("&").append(key).append("=").append(if (value == null) "" else value)
                }
                var urlParams = builder.toString()
                if (!urlParams.isEmpty()) {
                    // With url "/p?a=1" and params {b=2} the result is "/p?a=1&b=2"; a url already
                    // ending in "&" gets no second one, and a url without "?" gets "?b=2". Empty
                    // params leave the url unchanged.
                    if (url!!.contains("?")) {
                        if (!url.endsWith("&")) {
                            urlParams = "&$urlParams"
                        }
                        url += urlParams
                    } else {
                        url += "?$urlParams"
                    }
                }
                NetworkSetup.prepare()
                connection = URL(url).openConnection() as HttpsURLConnection
                // Both timeouts are 10000 milliseconds, so a stalled connect or read fails with an
                // exception after ten seconds.
                connection.setReadTimeout(10000)
                connection.setConnectTimeout(10000)
                connection.setRequestMethod("GET")
                for ((key, value) in headers!!) {
                    connection.addRequestProperty(key, value)
                }
                connection.connect()
                status = connection.getResponseCode()
                // HttpURLConnection throws from getInputStream for error status codes, so such
                // responses leave through the finally block as an exception, not as a returned
                // HttpResponse.
                stream = connection.getInputStream()
                if (stream != null) contents = readStream(stream)
            } finally {
                // Runs on success and on failure, closing the stream before disconnecting.
                if (stream != null) stream.close()
                if (connection != null) connection.disconnect()
            }
            return HttpResponse(
                    status,
                    contents)
        }
    }

    // ----------------------------------------------------
    // INNER CLASSES
    // ----------------------------------------------------
    internal inner class FilterClickListener : OnClickListener {
        override fun onClick(view: View) {
            // The tag was set to a FilterType in addFilterButton, so this cast relies on the
            // listener being attached only to those buttons.
            val clicked = view.tag as FilterType
            // Clicking the filter already selected does nothing, so the listener never hears the
            // same filter twice in a row.
            if (selectedFilter === clicked) return
            selectedFilter = clicked
            updateSelection()
            filterListener?.onFilterSelected(selectedFilter!!)
        }
    }

    enum class FilterType {
        ALL, TESTING, ONGOING, FUTURE, PAST
    }

    private var selectedFilter: FilterType? = null
    private var filterButtons: ArrayList<TextView>? = null
    private var filterListener: FilterListener? = null
    private var clickListener = FilterClickListener()

    private fun addFilterButton(type: FilterType, key: String, theme: EventTheme) {
        val button = TextView(context)
        button.setAllCaps(false)
        // The translated string serves as both the visible label and the accessibility
        // description.
        val text = AppState.strings().translate(key)
        button.text = text
        button.contentDescription = text
        button.tag = type
        button.setOnClickListener(clickListener)
        val hexColor =
                theme.activationScreens.path("button").path("title")
                        .path("font_color").asText()
        // Selected buttons use the theme's button title colour, or white if it cannot be parsed;
        // unselected buttons use a resource colour. ColorStateList matches state rows in order, so
        // the empty row last acts as the default.
        val textColor = ThemeHelper.instance.colors().parseColor(hexColor, Color.WHITE)
        val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
        )
        val colors = intArrayOf(
                textColor,
                ColorResolver.getColor(context, 2131099794)
        )
        val sl = ColorStateList(states, colors)
        button.setTextColor(sl)
        val bg = StateListDrawable()
        val getAccentColor = intArrayOf(android.R.attr.selectableItemBackground)
        val ta = context.obtainStyledAttributes(getAccentColor)
        val getBgColor = ta.getDrawable(0)
        ta.recycle()
        val getAccentColor2 =
                theme.activationScreens.path("button").path("background_color")
                        .asText()
        val getBgColor2 = ThemeHelper.instance.colors().parseColor(
                getAccentColor2,
                ColorResolver.getColor(context, 2131099683)
        )
        val filterBgSelected = context.resources
                .getDrawable(R.drawable.background_event_list_filter_button_selected)
        // SRC_ATOP tints the selected background with the theme's button background colour while
        // keeping the drawable's shape.
        filterBgSelected.setColorFilter(getBgColor2, PorterDuff.Mode.SRC_ATOP)
        // StateListDrawable uses the first state that matches, so the selected entry must come
        // before the wildcard, which matches every state; the unselected look is the theme's
        // selectableItemBackground.
        bg.addState(intArrayOf(android.R.attr.state_selected), filterBgSelected)
        bg.addState(StateSet.WILD_CARD, getBgColor)
        bg.setExitFadeDuration(200)
        button.background = bg
        button.elevation = 0f
        ViewHelper.setElevation(button, 0f)
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val p = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        // The margin is 10 dp converted with the system display density, so at density 2.0 each
        // button gets a 20 pixel right margin.
        p.rightMargin = (Resources.getSystem().displayMetrics.density * 10).toInt()
        button.layoutParams = p
        this.addView(button)
        filterButtons!!.add(button)
    }

    private fun updateSelection() {
        for (button in filterButtons!!) {
            // Tags are enum constants, so the identity comparison is exact, and once a filter is
            // chosen only its button is selected.
            button.isSelected = button.tag === selectedFilter
        }
    }

    fun setListener(listener: FilterListener?) {
        filterListener = listener
    }

    // ----------------------------------------------------
// PUBLIC
// ----------------------------------------------------
    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        setUp()
    }

    private fun setUp() {
        clickListener = FilterClickListener()
        // The list must exist before the first addFilterButton call, which adds each new button to
        // it.
        filterButtons = ArrayList()
        val theme = ThemeHelper.instance.colors().eventTheme
        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
        // The testing filter is created and kept in the list but hidden with GONE, so it takes no
        // space and cannot be clicked.
        val testingButton: View? = findViewWithTag(FilterType.TESTING)
        testingButton?.visibility = View.GONE
        selectedFilter = FilterType.ALL
        updateSelection()
        gravity = Gravity.CENTER_VERTICAL
        val scale = Resources.getSystem().displayMetrics.density
        val leftPadding = (16 * scale).toInt()
        setPadding(leftPadding, 0, 0, 0)
        selectedFilter = FilterType.ALL
    }
}
