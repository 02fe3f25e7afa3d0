package app

import java.util.logging.Logger

/**
 * The logger of the cached settings reader.
 */
object LogProvider {
    @JvmStatic
    fun getLogger(): Logger = Logger.getLogger("SettingsCache")
}
