package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User

object JsonReaders {

    /**
     * The anonymous TypeReference subclass keeps the generic type at runtime, which erasure would
     * drop from a class literal.
     */
    @JvmStatic
    fun readStringList(json: String): List<String> {
        return JsonMapperHolder
                .mapper()
                .readValue(json, object : TypeReference<List<String>>() {})
    }

    @JvmStatic
    fun readMap(json: String): Map<String, Any> {
        return JsonMapperHolder
                .mapper()
                .readValue(json, object : TypeReference<Map<String, Any>>() {})
    }

    @JvmStatic
    fun readUser(json: String): User {
        return JsonMapperHolder
                .mapper()
                .readValue(json, object : TypeReference<User>() {})
    }
}
