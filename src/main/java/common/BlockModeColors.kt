package common

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

/**
 * The contrast-mode palette colour of each themed part ("title", "background") of a block type,
 * which wins over the event theme outside the Default appearance.
 */
object BlockModeColors {
    @JvmStatic
    fun getModesColorsById(type: BlockType): Map<String, ContrastModeColor> = mapOf(
        "title" to ContrastModeColor.Foreground1,
        "background" to if (type == BlockType.BANNER_IMAGE || type == BlockType.SEPARATOR) ContrastModeColor.Background1 else ContrastModeColor.Background2
    )
}
