package o

/** One subtitle track of the playing media, as the player lists them to its listeners. */
class SubtitleTrackInfo
