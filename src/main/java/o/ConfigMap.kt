/*
 * Declares a read-only map type keyed by strings with nullable values.
 */
package o

interface ConfigMap : Map<String, Any?>
