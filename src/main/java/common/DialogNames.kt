package common

import o.TranslationManager
import o.Translator

/** The app's alert dialog builder, under the name the meeting's duration dialog uses. */
typealias AlertDialogBuilder = DialogBuilder

/** The translations, under the name the meeting's duration dialog uses. */
typealias TranslationHelper = Translator

object TranslationHelperProvider {
    @JvmStatic
    fun translationHelper(): TranslationHelper = TranslationManager.instance
}
