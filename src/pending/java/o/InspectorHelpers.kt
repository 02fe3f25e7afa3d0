/*
 * Offers a factory for OffsetPxMeasure and a shared default built from a lambda returning null.
 */
package o

private val nullMeasure: ScrollSession<VerticalMinWidthFunction?> = DoubleTapDetector(NullInspectorLambda)

fun createMeasure(
    thresholds: Map<String, List<Any?>?>?,
    areEqual: (Any?) -> Boolean
): VerticalMinWidthFunction {
    return OffsetPxMeasure(thresholds, areEqual)
}

fun defaultMeasure(): ScrollSession<VerticalMinWidthFunction?> {
    return nullMeasure
}
