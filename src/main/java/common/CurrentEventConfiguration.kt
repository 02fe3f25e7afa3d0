package common

import o.Translator

/**
 * The current event's configuration as the settings screen reads it (its manifest), and the
 * translations to read it with.
 */
object CurrentEventConfiguration {
    class EventConfiguration(val manifest: Map<String, Any>)

    class Shared(val event: EventConfiguration)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun shared(): Shared {
        val manifest = o.EventSession.getInstance().currentEvent?.manifest?.filterValues { it != null } as Map<String, Any>?
        return Shared(EventConfiguration(manifest ?: emptyMap()))
    }

    @JvmStatic
    fun fetch(): Translator = o.TranslationManager.instance
}
