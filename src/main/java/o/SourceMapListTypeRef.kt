/*
 * Carries the list-of-maps generic type for Jackson when converting inline source data.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class SourceMapListTypeRef : TypeReference<List<Map<String, Any?>>>()
