package common

import o.Translator

/** The translator under the name the legal dialogs use for it: they only translate keys. */
class TranslationHelper(private val translator: Translator) {
    fun translate(key: String): String = translator.translate(key)
}
