/*
 * Carries the list-of-maps generic type for Jackson when decoding GET responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class GetMapListTypeRef : TypeReference<List<Map<String, Any?>>>()
