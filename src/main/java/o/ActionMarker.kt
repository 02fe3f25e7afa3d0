/*
 * Empty class whose only member is an unnamed companion object.
 */
package o

class ActionMarker {
    companion object
}
