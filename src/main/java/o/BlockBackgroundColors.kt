/*
 * Maps a block type to a map whose only key, "background", names its contrast-mode background
 * color; any type not listed gets an empty map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockBackgroundColors {
  /**
   * TEXT, SELECT and LIST_HEADER share Background3, so callers must handle a missing key.
   */
  fun colorsFor(blockType: BlockType): Map<String, ContrastModeColor> {
    return when (blockType) {
      BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
      BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
      BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
      BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
      BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
      else -> emptyMap()
    }
  }
}
