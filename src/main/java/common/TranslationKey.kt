package common

/** A text's key among the translations. */
class TranslationKey(val key: String)
