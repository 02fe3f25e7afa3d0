/*
 * Stand-in for Crashlytics' settings JSON parsing, whose classes the library keeps package-private:
 * the two parsers (version 3 and older) that o.EventLockPresenter.SettingsParser picks between.
 */
package o

import org.json.JSONObject

/** Reads the settings JSON into a Result that expires cache_duration seconds from now. */
interface SettingsParsing {
    fun parse(adapter: SettingsBuilder, json: JSONObject): Result

    class Result(val settingsVersion: Int, val cacheDurationSeconds: Int, val expiresAtMillis: Long)
}

/** The clock the parsers date the settings by. */
fun interface SettingsBuilder {
    fun currentTimeMillis(): Long
}

class SettingsV3Parser : SettingsParsing {
    override fun parse(adapter: SettingsBuilder, json: JSONObject): SettingsParsing.Result {
        val cacheDuration = json.optInt("cache_duration", 86400)
        return SettingsParsing.Result(json.optInt("settings_version", 3), cacheDuration,
            adapter.currentTimeMillis() + cacheDuration * 1000L)
    }
}

class LegacySettingsParser : SettingsParsing {
    override fun parse(adapter: SettingsBuilder, json: JSONObject): SettingsParsing.Result {
        val cacheDuration = json.optInt("cache_duration", 3600)
        return SettingsParsing.Result(json.optInt("settings_version", 0), cacheDuration,
            json.optLong("expires_at", adapter.currentTimeMillis() + cacheDuration * 1000L))
    }
}
