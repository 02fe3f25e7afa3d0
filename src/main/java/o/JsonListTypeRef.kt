/*
 * Carries the list-of-maps generic type for Jackson when decoding cached POST responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonListTypeRef : TypeReference<List<Map<String, Any?>>>()
