package common

import android.net.Uri

/** Whether the app's player plays a link (a media stream or file), else it opens in a custom tab. */
object PlayerUrls {
    private val mediaExtensions = setOf("m3u8", "mpd", "ism", "mp4", "m4v", "mov", "webm", "mkv", "mp3", "m4a", "aac")

    @JvmStatic
    fun isPlayable(url: String): Boolean =
        Uri.parse(url).lastPathSegment?.substringAfterLast('.', "")?.lowercase() in mediaExtensions
}

/** The custom tab screen's arguments. */
object CustomTab {
    object Args {
        @JvmStatic
        fun bundleFor(url: String) = url.toUriBundle()
    }
}
