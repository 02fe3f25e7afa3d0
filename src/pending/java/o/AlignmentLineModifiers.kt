/*
 * Appends an AlignmentLinesModifier built from the line and the before and after values. When
 * inspection is enabled, it also records these three values as named properties; otherwise it uses
 * the empty inspector info.
 */
package o

fun BeyondBoundsContext.alignmentLines(
    alignmentLine: AlignmentLine,
    before: Float = DpFactory.defaultDp(),
    after: Float = DpFactory.defaultDp(),
): BeyondBoundsContext {
    val inspectorInfo: (Inspection.Info) -> Unit = if (MenuDropdownActions.isInspectionEnabled()) {
        { info ->
            info.properties.elements.add(NamedValue("alignmentLine", alignmentLine))
            info.properties.elements.add(NamedValue("before", DpFactory.of(before)))
            info.properties.elements.add(NamedValue("after", DpFactory.of(after)))
        }
    } else {
        MenuDropdownActions.noInspectorInfo()
    }
    return then(AlignmentLinesModifier(alignmentLine, before, after, inspectorInfo))
}
