/*
 * Jackson type token letting readValue produce a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeRef : TypeReference<List<Map<String, Any?>>>()
