package o

import com.prirero.android.domain.data.model.User

/**
 * The events table's type converters: list, map and user columns are JSON text (as the store
 * writes them), read back with JsonReaders; a null column stays null. Its callers use two names
 * for each reading.
 */
object EventConverters {
    @JvmStatic
    fun toMap(json: String?): Map<String, Any>? = json?.let { JsonReaders.readMap(it) }

    @JvmStatic
    fun parseMap(json: String?): Map<String, Any>? = toMap(json)

    @JvmStatic
    fun toStringList(json: String?): List<String>? = json?.let { JsonReaders.readStringList(it) }

    @JvmStatic
    fun parseList(json: String?): List<String>? = toStringList(json)

    @JvmStatic
    fun toUser(json: String?): User? = json?.let { JsonReaders.readUser(it) }

    @JvmStatic
    fun parseUser(json: String?): User? = toUser(json)
}
