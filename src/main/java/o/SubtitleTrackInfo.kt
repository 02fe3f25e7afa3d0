package o

/** One subtitle track of the playing media, as the player lists them to its listeners. */
class SubtitleTrackInfo(
    val id: String? = null,
    val label: String? = null,
    val language: String? = null,
    val isSelected: Boolean = false,
)
