/*
 * Jackson type token for reading a JSON object into a string-to-string map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class HeadersTypeReference internal constructor() : TypeReference<Map<String, String>>()
