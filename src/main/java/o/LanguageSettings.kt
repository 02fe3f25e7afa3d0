package o

import java.util.Locale

/** The language the app shows its text in: the device's. */
object LanguageSettings {
    @JvmStatic
    fun language(): String = Locale.getDefault().language
}
