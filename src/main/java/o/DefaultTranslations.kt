package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.MainApplication

/**
 * The translations the app ships (res/raw/default_translations.json): nested maps walked by the
 * dot-separated key, with a map of language codes to text at each leaf.
 */
object DefaultTranslations {
    private val defaults: Map<String, Any> by lazy {
        MainApplication.context.resources.openRawResource(R.raw.default_translations).use {
            ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<Map<String, Any>>() {})
        }
    }

    @JvmStatic
    fun translations(): Map<String, Any> = defaults
}
