package o

import android.text.TextUtils
import android.util.Pair
import java.util.Locale

/**
 * An implementation of the [Translator] interface.
 *
 * Resolves dot-separated keys within nested translation maps and picks the language from
 * the current event's languages, the app language and the device locale, with English as
 * the last fallback.
 */
class TranslationManager : Translator {

    /**
     * Translations set at runtime; while empty, the default translations are used.
     */
    private var translationMap: Map<String, Any> = HashMap()

    /**
     * Sets override translations
     */
    override fun setTranslations(translations: Map<String, Any>) {
        // An empty map makes the translations getter fall back to the default translations again.
        translationMap = translations
    }


    /**
     * Translates a key using the currently active translation bundle (or overrides).
     */
    override fun format(s: String?): String {
        // Still passes one argument to String.format: copyOf(1) pads the empty array with a single
        // null.
        return format(s, *emptyArray<Any>())
    }

    /**
     * Translates [key] and formats the result with the first of [args].
     */
    override fun format(key: String?, vararg args: Any): String {
        if (key == null) return ""
        var translation = findTranslation(key, translations, null, filter = false)
        // A miss is detected by the key coming back unchanged, so a translation equal to its own
        // key also falls through to the defaults.
        if (translation == key) {
            translation = findTranslation(key, DefaultTranslations.translations(), null, filter = true)
        }

        // copyOf(1) always yields exactly one argument: extra arguments are dropped, and with none
        // a null is passed.
        return String.format(translation, *args.copyOf(1))
    }
    
    /**
     * Walks the dot-separated key through a map of translations.
     *
     * A string value is returned as is; a map reached at the end of the key is resolved to a
     * language, either [locale] or, when it is null, through [lookup].
     *
     * @param s The key to look up.
     * @param translationBundle The map to search within.
     * @param locale Optional locale override for language selection.
     * @param filter Passed to [lookup]; if true, the event's preferred languages are skipped.
     * @return The translation, or [s] if none is found.
     */
    private fun findTranslation(
        s: String,
        translationBundle: Map<String, Any>,
        locale: String?,
        filter: Boolean,
    ): String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }

        if (translationBundle.isEmpty()) {
            return s
        }

        // Splits on a literal dot, so "a.b.c" walks three levels; "a..b" yields an empty segment
        // that never matches.
        val path = s.split("\\.".toRegex()).toTypedArray()
        var depth = path.size
        var node = translationBundle
        var result: Pair<Map<String, Any>?, String?>? = null

        while (depth > 0) {
            // depth counts down, so this indexes the path from its first segment forward.
            val pathSegment = path[path.size - depth]
            if (node.containsKey(pathSegment)) {
                val withinKey = node[pathSegment]
                if (withinKey is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    node = withinKey as Map<String, Any>
                    // A map only counts as a language map when it is reached on the last segment;
                    // earlier maps are just descended into.
                    if (depth == 1) {
                        result = Pair<Map<String, Any>?, String?>(node, null)
                    }
                    depth--
                } else {
                    // A string reached before the last segment is returned even though segments
                    // remain, so "a.b.c" yields the value of "a.b" if that is a string.
                    if (withinKey is String) {
                        result = Pair<Map<String, Any>?, String?>(null, withinKey)
                    }
                    // Values that are neither maps nor strings end the walk with no result, so the
                    // key is returned.
                    break
                }
            } else {
                break
            }
        }

        if (result == null) {
            return s
        }

        if (result.second == null) {
            val successNode = result.first!!
            val translatedValue: String?


            if (locale == null) {
                translatedValue = lookup(successNode, filter)
            } else {
                translatedValue = lookupValue(locale, successNode)
            }

            // A language map with no matching language also returns the key, which callers treat
            // as a miss.
            return translatedValue ?: s
        }
        return result.second!!
    }


    
    /**
     * Retrieves the best matching translation value for a given map of languages.
     *
     * It applies the following matching strategy:
     * 1. **Preference:** If the current event has preferred languages and [filter] is false, only those are tried.
     * 2. **Application Default:** Check the application's current language code.
     * 3. **Device Locale:** Check the current locale tag (language and device country).
     * 4. **English Fallback:** Check English (`en`).
     *
     * @param languages The map where keys are language codes (e.g. "en", "fr") and values are translations.
     * @param filter If true, the preferred languages are skipped.
     * @return The resolved translation string, or null if no match is found.
     */
    /**
     * The text of one field of [values]: a plain value as it is, a map of language codes to texts in
     * the app's language; "" when the field is missing.
     */
    @Suppress("UNCHECKED_CAST")
    fun translateField(field: String, values: Map<*, *>?): String = when (val value = values?.get(field)) {
        null -> ""
        is Map<*, *> -> lookup(value as Map<String, Any>, false) ?: ""
        else -> value.toString()
    }

    override fun lookup(
        languages: Map<String, Any>,
        filter: Boolean,
    ): String? {
        // With preferred languages and no filter, only they are tried; there is no fallback to the
        // app language or English, so this can return null.
        if (preferredLanguages().isNotEmpty() && !filter) {
            return matchPreferredLanguage(languages)
        }

        return resolveLanguage(languages)
    }

    /**
     * Translates a string using the current locale, falling back to the default translations,
     * then to English, then to a lookup without a locale.
     *
     * @param s The key to translate.
     * @return The translated string or the original key if no translation is found.
     */
    override fun translate(s: String): String {
        val currentLanguage = currentLocaleTag()
        // For example "en-US" becomes "en-us"; findKey ignores case, so either form matches.
        val preferredLanguagesLocalized = currentLanguage.lowercase(Locale.getDefault())

        var translation = findTranslation(s, translations, preferredLanguagesLocalized, false)
        if (translation == s) {
            val translationBundle = DefaultTranslations.translations()
            translation = findTranslation(s, translationBundle, preferredLanguagesLocalized, false)
        }

        if (translation == s) {
            val englishCode = Locale.ENGLISH.language
            val translationBundle = DefaultTranslations.translations()
            translation = findTranslation(s, translationBundle, englishCode, false)
        }

        if (translation == s) {
            // Last tier drops the locale, so the language map goes through lookup, including the
            // event's preferred languages.
            return findTranslation(s, translations, null, false)
        }


        return translation
    }


    /**
     * Translates a string using a specific provided dictionary instead of the default/fallback resources.
     *
     * @param s The key to translate.
     * @param dictionary The specific map of translations to search within.
     * @return The translated string, or the result of [translate] if not found in the provided dictionary.
     */
    override fun translate(s: String, dictionary: Map<String, Any>): String {
        val currentLanguage = currentLocaleTag()
        val preferredLanguagesLocalized = currentLanguage.lowercase(Locale.getDefault())

        var translation = findTranslation(s, dictionary, preferredLanguagesLocalized, false)
        if (translation == s) {
            val englishCode = Locale.ENGLISH.language
            translation = findTranslation(s, dictionary, englishCode, false)
        }

        if (translation == s) {
            // Falls back to the general translations; the dictionary is not searched again.
            return translate(s)
        }
        return translation

    }

    /**
     * Directly queries a dictionary using the key path.
     *
     * Language maps are resolved without the event's preferred languages.
     *
     * @param key The dot-notation string key to look up.
     * @param translationBundle The dictionary to search.
     * @return The found value, or the key if it does not exist.
     */
    override fun translateWith(key: String, translationBundle: Map<String, Any>): String {
        return findTranslation(key, translationBundle, null, true)
    }

    /**
     * Looks up the [languageCode] entry of the translations first, then resolves the translation.
     */
    @Deprecated("Use find", ReplaceWith("find"))
    override fun findByKey(s: String, languageCode: String): String {
        // The languageCode entry must exist and be a map, or this cast throws.
        @Suppress("UNCHECKED_CAST")
        val translationBundle = translations[languageCode] as Map<String, Any>
        return findTranslation(s, translationBundle, null, false)
    }

    /**
     * Legacy key-based search with multiple fallback tiers.
     */
    @Deprecated("Use find", ReplaceWith("find"))
    override fun findWithFallback(key: String, lang: String, overlayTranslations: Map<String, Any>?): String {
        // A null or empty overlay skips straight to the base translations.
        if (overlayTranslations == null || overlayTranslations.isEmpty()) {
            return findByKey(key, lang)
        }

        // The whole overlay is searched first, then its lang entry, then the base translations.
        var translation = findTranslation(key, overlayTranslations, null, false)
        if (translation != key) {
            return translation
        }

        @Suppress("UNCHECKED_CAST")
        val localizedTranslations = overlayTranslations[lang] as Map<String, Any>? ?: emptyMap()
        translation = findTranslation(key, localizedTranslations, null, false)
        if (translation != key) {
            return translation
        }
        return findByKey(key, lang)
    }

    /**
     * Retrieves a string from the global "static" bucket in the configuration.
     */
    override fun translateStatic(key: String): String {
        @Suppress("UNCHECKED_CAST")
        val translationBundle = translations["static"] as Map<String, Any>
        return findTranslation(key, translationBundle, null, false)
    }


    /**
     * Matches the first available preferred language in the configuration.
     */
    private fun matchPreferredLanguage(languages: Map<String, Any>): String? {
        for (preferredLanguage in preferredLanguages()) {
            val foundKey = findKey(preferredLanguage, languages)
            if (foundKey != null) {
                // The first preferred language present in the map wins, in list order.
                return lookupValue(preferredLanguage, languages)
            }
        }
        return null
    }

    /**
     * Default resolution logic following the priority: App Language -> Locale Tag -> English.
     */
    private fun resolveLanguage(languages: Map<String, Any>): String? {
        var language = currentLocaleTag()
        // App language wins if it is a key, else the locale tag, else English.
        language = resolveLanguageFromMap(
            language,
            languages,
            LanguageSettings.language()
        )


        return lookupValue(language, languages)
    }

    /**
     * Returns [language2] if it is a key of [languages], else [language] if it is, else English.
     */
    private fun resolveLanguageFromMap(
        language: String,
        languages: Map<String, Any>,
        language2: String,
    ): String {
        var language = language
        var language2 = language2
        if (findKey(language, languages) == null) {
            // Locale.US.language is "en".
            language = Locale.US.language
        }

        if (findKey(language2, languages) == null) {
            language2 = language
        }
        return language2
    }

    /**
     * Value for [language], trying the tag without its region and then the bare
     * two-letter code when there is no exact key.
     */
    private fun lookupValue(language: String?, languages: Map<String, Any>): String? {
        if (language == null) return null
        var foundKey = findKey(language, languages)

        if (foundKey == null) {
            // Strips a trailing region only from longer tags: "zh-Hant-TW" becomes "zh-Hant",
            // while "pt-BR" goes straight to "pt".
            if (language.length > 6) {
                foundKey = findKey(language.substring(0, language.length - 3), languages)
            }

            if (foundKey == null) {
                // Requires a language of at least two characters, or substring throws.
                foundKey = findKey(language.substring(0, 2), languages)
            }
        }

        val value = languages[foundKey]
        // Non-string values such as numbers are returned as their text.
        return value?.toString()
    }

    /**
     * Key of [languages] equal to [language], ignoring case.
     */
    private fun findKey(language: String, languages: Map<String, Any>): String? {
        for (key in languages.keys) {
            if (key.equals(language, true)) {
                return key
            }
        }

        return null
    }

    /**
     * App language, with the Chinese script resolved, joined with the device country.
     */
    private fun currentLocaleTag(): String {
        var currentLanguage = LanguageSettings.language()


        // Handle Chinese specifically
        if (currentLanguage.equals("zh", ignoreCase = true)) {
            val countryCode = Locale.getDefault().country
            val localTag = Locale.getDefault().toLanguageTag()

            // An explicit script in the device tag decides first; only without one does the
            // country pick the script.
            if (localTag.lowercase(Locale.getDefault()).contains("Hant".lowercase(Locale.getDefault()))) {
                currentLanguage = "zh-Hant"
            } else if (localTag.lowercase(Locale.getDefault()).contains("Hans".lowercase(Locale.getDefault()))) {
                currentLanguage = "zh-Hans"
            } else if ("HK".equals(countryCode, ignoreCase = true) || "TW".equals(
                    countryCode,
                    ignoreCase = true
                ) || "MO".equals(countryCode, ignoreCase = true)
            ) {
                // Hong Kong, Taiwan and Macau default to traditional script; every other country
                // to simplified.
                currentLanguage = "zh-Hant"
            } else {
                currentLanguage = "zh-Hans"
            }
        }


        // For example "zh-Hant-TW" or "en-US"; an empty device country leaves a trailing hyphen,
        // as in "en-".
        return currentLanguage + "-" + Locale.getDefault().country
    }

    /**
     * Languages of the current event with the one matching the current locale moved first;
     * empty if there is no event or no language matches.
     */
    private fun preferredLanguages(): List<String> {
        val config = EventSession.current()
        // Without an event the list is empty, so lookup resolves through the app language instead.
        val event = config.event ?: return emptyList()
        val languages = ArrayList(
            event.languages.orEmpty().map { l -> l.lowercase(Locale.getDefault()) }
        )
        val preferredLang = currentLocaleTag()
        val preferredLangLocalized = preferredLang.lowercase(Locale.getDefault())


        // A single event language is returned even when it does not match the locale.
        if (languages.size == 1) {
            return languages
        }

        if (languages.contains(preferredLangLocalized)) {
            languages.remove(preferredLangLocalized)
            languages.add(0, preferredLangLocalized)
            return languages
        }

        // Chinese only tries the script form such as "zh-hant", never bare "zh" or English.
        if (preferredLangLocalized.startsWith("zh")) {

            if (preferredLangLocalized.length > 6) {
                val shortZhLang = preferredLangLocalized.substring(
                    0,
                    preferredLangLocalized.length - 3
                )

                if (languages.contains(shortZhLang)) {
                    languages.remove(shortZhLang)
                    languages.add(0, shortZhLang)
                    return languages
                }
            }
        } else {
            // Other languages try the two-letter code, then English.
            val shortLang = preferredLangLocalized.substring(0, 2)

            if (languages.contains(shortLang)) {
                languages.remove(shortLang)
                languages.add(0, shortLang)
                return languages
            }

            if (languages.contains(Locale.ENGLISH.language)) {
                languages.remove(Locale.ENGLISH.language)
                languages.add(0, Locale.ENGLISH.language)
                return languages
            }
        }

        // No match returns an empty list, so lookup skips the preferred languages entirely.
        return listOf()
    }

    /**
     * Overrides replace the defaults as a whole while non-empty; keys missing from them are not
     * merged in.
     */
    override val translations: Map<String, Any>
        get() = if (translationMap.isNotEmpty()) translationMap else DefaultTranslations.translations()

    companion object {
        /** The one translation manager the app's screens share. */
        @JvmStatic
        val instance: TranslationManager by lazy { TranslationManager() }
    }
}
