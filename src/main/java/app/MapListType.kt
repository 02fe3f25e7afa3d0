/*
 * Jackson type token whose subclassing keeps the generic list-of-maps type for deserializing.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

class MapListType : TypeReference<List<Map<String, Any?>>>()
