/*
 * Holds a ValueLocal built by DoubleTapDetector from MagnifierFactory.
 */
package o

object MagnifierStateHolder {

    @JvmStatic
    val stateFactory: ValueLocal<MagnifierState> = DoubleTapDetector(MagnifierFactory)
}
