/*
 * Sealed root type; DefaultMarker extends it as a singleton object.
 */
package o

sealed class SealedMarker
