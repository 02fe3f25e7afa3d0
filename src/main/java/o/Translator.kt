package o

/** Turns translation keys into text in the user's language (TranslationManager implements it). */
interface Translator {
    val translations: Map<String, Any>

    fun setTranslations(translations: Map<String, Any>)

    fun format(s: String?): String

    fun format(key: String?, vararg args: Any): String

    fun lookup(languages: Map<String, Any>, filter: Boolean): String?

    fun translate(s: String): String

    fun translate(s: String, dictionary: Map<String, Any>): String

    fun translateWith(key: String, translationBundle: Map<String, Any>): String

    fun findByKey(s: String, languageCode: String): String

    fun findWithFallback(key: String, lang: String, overlayTranslations: Map<String, Any>?): String

    fun translateStatic(key: String): String

    /** The text of [key] (the video call's dialogs and tiles read it so). */
    operator fun get(key: String): String = translate(key)
}
