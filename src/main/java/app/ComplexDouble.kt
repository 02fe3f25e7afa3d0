/*
 * Holds two mutable Double parts, exposed as plain JVM fields, with data-class equality and copy.
 */
package app

data class ComplexDouble(
    @JvmField var _real: Double,
    @JvmField var _imaginary: Double
)
