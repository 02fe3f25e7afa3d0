package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * Resolves colors from theme JSON and contrast-mode settings; ThemeColorResolver implements it.
 */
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
}
