/*
 * Declares a FloatValue subtype whose nested implementation holds a default-built Decorator.
 */
package o

interface AutoSizeMinText : FloatValue {
    class Interface : AutoSizeMinText {
        private val maxText: Decorator = Decorator.Builder().build()
    }
}
