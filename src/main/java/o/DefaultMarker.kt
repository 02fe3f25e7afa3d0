/*
 * Singleton object extending SealedMarker that holds no state and adds no members.
 */
package o

object DefaultMarker : SealedMarker()
