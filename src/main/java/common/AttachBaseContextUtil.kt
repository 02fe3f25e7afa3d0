package common

import java.util.Locale

/** Keeps the locale the app started with, for the base contexts attached after it. */
class AttachBaseContextUtil {

    companion object {
        @Volatile
        var startLocale: Locale? = null
            private set

        /** Takes the default locale once; later calls keep the first one. */
        fun initialize() {
            if (startLocale == null) {
                startLocale = Locale.getDefault()
            }
        }
    }
}
