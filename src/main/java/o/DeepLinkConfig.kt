package o

/**
 * The app's own deep-link scheme (links like `<scheme>://act?<code>`): the setting
 * `prirero.scheme`, else "watkins", this app's brand.
 */
class DeepLinkConfig private constructor(private val scheme: String) {
    fun getScheme(): String = scheme

    companion object {
        @JvmField
        val config = DeepLinkConfig(System.getProperty("prirero.scheme", "watkins"))
    }
}
