/*
 * Builds a ColorMath ScrollSession from DraggableSession and TapPressDetector, with a lambda that
 * returns ColorMath.Default.
 */
package o

val localColorMath: ScrollSession<ColorMath> = DraggableSession(TapPressDetector) {
  ColorMath.Default
}
