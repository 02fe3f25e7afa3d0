/*
 * Holds Map<String, Any> as a Jackson TypeReference for typed conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class RequestValueMapTypeReference : TypeReference<Map<String, Any>>()
