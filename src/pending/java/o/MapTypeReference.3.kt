/*
 * Describes Map<String, Any> to Jackson so JSON decodes into string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>()
