package o

/** The app's translations under the name its callers use: [TranslationManager]. */
object Localizer {
    @JvmStatic
    fun translate(key: String): String = TranslationManager.instance.translate(key)

    /** A key's text, or null when no translation holds it. */
    @JvmStatic
    fun get(key: String): String? = TranslationManager.instance.translateOrNull(key)

    /** The translations, as the filter list asks for them. */
    @JvmStatic
    fun getInstance(): Localizer = this

    fun resolve(key: String): String = translate(key)

    /** A page's notices: the translation of their key, else the HTML as it is. */
    @JvmStatic
    fun formatHtml(html: String): String = translate(html)
}
