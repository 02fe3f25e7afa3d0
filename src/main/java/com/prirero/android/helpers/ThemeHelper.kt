package com.prirero.android.helpers

import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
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

    /** The colour written in [color], else [fallback] (the colour resolver's name for [parseColor]). */
    fun resolveColor(color: String?, fallback: Int): Int = parseColor(color, fallback)

    fun parseColorOr(color: String?, fallback: Int): Int = parseColor(color, fallback)

    /** The card elements' call form of [parseColor]. */
    fun parseColorOrDefault(color: String?, fallback: Int): Int = parseColor(color, fallback)

    /** The colour written in [color], or null when it is empty or not a colour. */
    fun getColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }

    fun colorFor(color: String?): Int? = getColor(color)

    fun color(color: String?, fallback: Int): Int = parseColor(color, fallback)

    /** How [loadImage] decodes the theme's images. */
    @JvmField
    val imageOptions: BitmapFactory.Options = BitmapFactory.Options()

    /**
     * Shows the theme image [name] (a drawable of that file name, as the app ships it) in [view],
     * else the image [fallback] names, then runs [onLoaded]; with neither, the view stays as it is.
     */
    fun loadImage(name: String, fallback: String?, view: ImageView, options: BitmapFactory.Options?, onLoaded: Runnable?) {
        val resources = view.context.resources
        val id = listOfNotNull(name, fallback)
            .map { resources.getIdentifier(it.substringBeforeLast('.'), "drawable", view.context.packageName) }
            .firstOrNull { it != 0 } ?: return
        view.setImageBitmap(BitmapFactory.decodeResource(resources, id, options))
        onLoaded?.run()
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: ThemeHelper = ThemeHelper()

        @JvmStatic
        fun getInstance(): ThemeHelper = instance

        @JvmStatic
        fun instance(): ThemeHelper = instance

        @JvmStatic
        fun get(): ThemeHelper = instance

        /** The theme's colours. */
        @JvmStatic
        fun colorResolver(): ThemeHelper = instance
    }
}
