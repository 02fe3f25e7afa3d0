/*
 * Carries the list-of-maps generic type for Jackson when decoding POST responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class PostMapListTypeRef : TypeReference<List<Map<String, Any?>>>()
