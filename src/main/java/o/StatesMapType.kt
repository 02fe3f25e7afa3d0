/*
 * Type token that lets Jackson convert values to Map<String, *>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StatesMapType : TypeReference<Map<String, *>>()
