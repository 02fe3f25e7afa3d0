/*
 * Reads the app theme and contrast mode to produce colours as packed Long values and snackbar
 * actions. In every lookup that depends on appearance, any non-Default appearance uses a colour
 * from contrastModeHelper; otherwise the colour is parsed from the theme's default navigation_bar
 * node. Key-based lookups go through Themer. Each integer colour is turned into a ULong and
 * shifted left 32: the sign-extended high half is shifted out, so 0xFF000000.toInt() becomes
 * 0xFF000000 in the upper word.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

class ThemeColorResolver : ColorResolver {
  private val themeHelper: ThemeHelper = ThemeHelper.Companion.instance()
  private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper()
  /**
   * Backs both navigationBarColor and navigationBarColorDefault, so the two always return the same
   * value.
   */
  private fun readNavigationBarColor(): Long {
    val path = themeHelper.theme().getDefault().path("navigation_bar")
    return ColorMath.fromBits(
      (when (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
        true -> contrastModeHelper.colorFor(ContrastModeColor.Primary, 0xFF000000.toInt())
        // JsonNode.path never returns null, so missing title or font_color keys don't throw here;
        // parseColor receives the text either way.
        false -> themeHelper.parseColor(path.path("title").path("font_color").asText(), 0xFFFFFFFF.toInt())
      }).toULong() shl 32
    )
  }

  override fun navigationBarColor(): Long = readNavigationBarColor()
  override fun navigationBarColorDefault(): Long = readNavigationBarColor()
  override fun resolveAction(
    key: String,
    colors: JsonNode,
    rawData: ContrastModeColor,
  ): SnackbarActionComposable {
    val node: JsonNode? = Themer.themeNode(key, colors)
    val size: Number? = Themer.textSize(node)
    // Packs the raw float bits together with the unit type flag in the upper word
    val bgColor: MovableColor? = size?.let {
      MovableColor.boxed(MovableColor.fromBits(it.toFloat().toBits().toLong() and 0xFFFFFFFFL or 0x100000000L))
    }
    // When the theme node has no text size, the background falls back to
    // MovableColor.unspecified().
    val bgColorLive: Long = bgColor?.value ?: MovableColor.unspecified()
    val fgColorInt = Themer.textColor(node, rawData)
    val fgColor = ColorMath.fromBits(fgColorInt.toULong() shl 32)
    return SnackbarActionComposable(
      fgColor, bgColorLive, null, null, null, null, null, 0L, null, null, null,
      0L, null, null, null, null, 0L, null, 262140
    )
  }

  override fun resolveColor(colors: JsonNode, key: String, rawData: ContrastModeColor) = ColorMath.fromBits(
    Themer.resolveColor(key, colors, rawData).toULong() shl 32
  )

  override fun resolveColorByKey(key: String, colors: JsonNode) = ColorMath.fromBits(
    Themer.colorOf(key, colors).toULong() shl 32
  )

  /**
   * Returns null when Themer finds no optional colour; otherwise the number is cut to an Int,
   * packed into the upper word and boxed.
   */
  override fun resolveColorOrNull(colors: JsonNode, key: String) = Themer.optionalColor(key, colors)?.let {
    ColorMath.boxed(ColorMath.fromBits(it.toInt().toULong() shl 32))
  }

  override fun isCustomAppearance() = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
  /**
   * Same appearance switch as readNavigationBarColor, but it reads Background3 or the
   * navigation_bar background_color text instead.
   */
  override fun backgroundColor(): Long {
    val path = themeHelper.theme().getDefault().path("navigation_bar")
    val bgInt = when (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
      true -> contrastModeHelper.colorFor(ContrastModeColor.Background3, 0xFFFFFFFF.toInt())
      false -> themeHelper.parseColor(path.path("background_color").asText(), 0xFFFFFFFF.toInt())
    }
    return ColorMath.fromBits(bgInt.toULong() shl 32)
  }

}
