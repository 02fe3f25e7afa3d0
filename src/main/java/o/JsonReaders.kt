/*
 * Parses JSON strings with the shared Jackson mapper into a string list, a string-keyed map or a
 * User. The anonymous TypeReference subclasses keep the generic element types at runtime.
 * Malformed input throws the mapper's exception, since nothing is caught here.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User
import com.prirero.android.utils.ObjectMapperFactory

object JsonReaders {

    @JvmStatic
    fun readStringList(json: String): List<String> {
        return ObjectMapperFactory
                .mapper()
                .readValue(json, object : TypeReference<List<String>>() {})
    }

    @JvmStatic
    fun readMap(json: String): Map<String, Any> {
        return ObjectMapperFactory
                .mapper()
                .readValue(json, object : TypeReference<Map<String, Any>>() {})
    }

    @JvmStatic
    fun readUser(json: String): User {
        return ObjectMapperFactory
                .mapper()
                .readValue(json, object : TypeReference<User>() {})
    }
}
