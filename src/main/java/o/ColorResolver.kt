/*
 * Declares the colour lookups a theme source must answer: a colour or a snackbar action looked up
 * by key in a JSON colour node, the navigation bar and background colours, and whether a
 * non-default appearance is on. Colours come back as packed Long values, except
 * resolveColorOrNull, which returns a boxed ColorMath or null. ThemeColorResolver implements it.
 */
package o

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface ColorResolver {
  fun resolveAction(
    key: String,
    colors: JsonNode,
    rawData: ContrastModeColor,
  ): SnackbarActionComposable

  fun resolveColor(
    colors: JsonNode,
    key: String,
    rawData: ContrastModeColor,
  ): Long

  fun resolveColorByKey(key: String, colors: JsonNode): Long

  fun resolveColorOrNull(colors: JsonNode, key: String): ColorMath?

  fun navigationBarColorDefault(): Long

  fun navigationBarColor(): Long

  fun backgroundColor(): Long

  fun isCustomAppearance(): Boolean

  /** Colours and drawables of the app's resources (androidx ContextCompat), for every caller. */
  companion object {
    /**
     * Static helpers that read app resources through ContextCompat, so they work on every
     * supported API level.
     */
    @JvmStatic
    fun drawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Another name for color; it calls color directly and returns the same value.
     */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = color(context, id)
  }
}
