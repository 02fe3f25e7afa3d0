package core

import o.TranslationManager

/**
 * Hands out the reader of localized values: a map of language codes to texts (an invitation
 * category's name) read in the app's language, through the app's translation manager.
 */
object ValueReaderProvider {
    @JvmStatic
    fun getValueReader(): ValueReader = ValueReader

    object ValueReader {
        /** The text of [values] in the app's language; [filter] skips the event's preferred languages. */
        fun read(values: Map<String, Any>, filter: Boolean): String? = TranslationManager.instance.lookup(values, filter)
    }
}
