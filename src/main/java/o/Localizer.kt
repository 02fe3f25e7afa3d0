package o

/** The app's translations under the name its callers use: [TranslationManager]. */
object Localizer {
    @JvmStatic
    fun translate(key: String): String = TranslationManager.instance.translate(key)
}
