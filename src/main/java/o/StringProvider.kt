package o

import androidx.compose.runtime.staticCompositionLocalOf

/** The translated texts, by key, as the live screens' composables read them. */
fun interface StringProvider {
    fun getString(key: String): String
}

/** The string provider in force; the app's translations unless a screen provides another. */
val LocalStringResolver = staticCompositionLocalOf<StringProvider> { StringProvider(TranslationManager.instance::translate) }
