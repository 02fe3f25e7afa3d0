package shared

import common.MainApplication

/** How the side menu's profile row fetches its avatar; the menu uses the default. */
class ImageUrlConfig private constructor() {
    companion object {
        private val default = ImageUrlConfig()

        @JvmStatic
        fun getDefault(): ImageUrlConfig = default

        /** [getDefault] under the name the profile row's banner calls. */
        @JvmStatic
        fun defaults(): ImageUrlConfig = default
    }
}

/** The addresses of the images the side menu's rows show. */
object ImageUrls {
    /**
     * An icon's address: a URL as it is, else the image the app ships under that file name (as
     * `ThemeHelper.loadImage` finds theme images), else the path as it is.
     */
    fun forPath(path: String): String {
        if (path.contains("://")) return path
        val context = MainApplication.instance
        val name = path.substringBeforeLast('.')
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id != 0) "android.resource://${context.packageName}/$id" else path
    }

    @Suppress("UNUSED_PARAMETER")
    fun forAvatar(avatar: String?, config: ImageUrlConfig): String? = avatar?.takeIf { it.isNotEmpty() }?.let { forPath(it) }
}
