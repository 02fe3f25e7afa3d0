/*
 * Subclassing TypeReference preserves the list-of-string-keyed-maps type, which Jackson reads at
 * runtime.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

class MapListResultType : TypeReference<List<Map<String, Any?>>>()
