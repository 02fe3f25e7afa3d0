package o

import java.util.Locale

/** The app's language and the system's, as the requests and legal documents send them. */
object LocaleHelper {
    /** The app's language: the default locale's language, in its current ISO 639 form. */
    @JvmStatic
    fun getLanguage(): String = DeviceUtils.getCachedLanguage()

    /** The default locale as a BCP 47 tag, e.g. "en-US". */
    @JvmStatic
    fun languageTag(): String = DeviceUtils.getLocale().toLanguageTag()

    @JvmStatic
    fun systemDefaultLanguage(): String = Locale.getDefault().language
}
