/*
 * Carries the list-of-maps generic type for Jackson when decoding cached GET responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class TaggedMapListTypeRef : TypeReference<List<Map<String, Any?>>>()
