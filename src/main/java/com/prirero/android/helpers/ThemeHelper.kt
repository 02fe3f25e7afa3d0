package com.prirero.android.helpers

import android.graphics.Color
import com.prirero.android.models.EventTheme

/**
 * Holds the current event's theme and turns the theme's colour strings into colours. One
 * instance serves the whole app.
 */
class ThemeHelper private constructor() {

    var eventTheme: EventTheme = EventTheme()

    val currentEventTheme: EventTheme get() = eventTheme

    @get:JvmName("themeValue")
    val theme: EventTheme get() = eventTheme

    fun getTheme(): EventTheme = eventTheme

    fun theme(): EventTheme = eventTheme

    fun currentTheme(): EventTheme = eventTheme

    fun navigation(): EventTheme = eventTheme

    fun getThemeConfig(): EventTheme = eventTheme

    fun colors(): ThemeHelper = this

    fun current(): ThemeHelper = this

    /** The colour written in [color] ("#RRGGBB", "#AARRGGBB" or a colour name), else [fallback]. */
    fun parseColor(color: String?, fallback: Int): Int = getColor(color) ?: fallback

    /** The colour written in [color], or null when it is empty or not a colour. */
    fun getColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }

    fun colorFor(color: String?): Int? = getColor(color)

    companion object {
        @get:JvmName("instanceValue")
        val instance: ThemeHelper = ThemeHelper()

        @JvmStatic
        fun getInstance(): ThemeHelper = instance

        @JvmStatic
        fun instance(): ThemeHelper = instance

        @JvmStatic
        fun get(): ThemeHelper = instance
    }
}
