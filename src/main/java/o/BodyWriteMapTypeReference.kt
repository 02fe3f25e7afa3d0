/*
 * Supplies the Map<String, Any> target type to Jackson through a TypeReference subclass.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class BodyWriteMapTypeReference : TypeReference<Map<String, Any>>()
