/*
 * Builds a Float ScrollSession from DraggableSession and TapPressDetector, with a lambda that
 * returns 1.0F.
 */
package o

val scrollFloat: ScrollSession<Float> = DraggableSession(TapPressDetector) {
  1.0F
}
