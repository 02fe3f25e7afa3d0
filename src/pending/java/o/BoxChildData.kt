/*
 * Stores a child's alignment and match-parent flag as one modifier element that the layout reads
 * back as parent data. The fold and any methods treat it as a one-element chain. Equality and
 * hashing use only alignment and matchParentSize, so two instances with the same values are equal
 * even when their inspectorInfo differs.
 */
package o

/**
 * Parent data that aligns a child within a box and tells whether it matches the parent's size.
 */
private class BoxChildData(
    var alignment: Alignment,
    var matchParentSize: Boolean,
    inspectorInfo: RecomposerRunner.InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), ModifierElement {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean =
        predicate(this)

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R =
        operation(this, initial)

    /**
     * Chaining onto the empty Modifier returns this element itself, with no CombinedModifier
     * wrapper.
     */
    override fun then(other: Modifier): Modifier =
        if (other === Modifier) this else CombinedModifier(this, other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifier = other as? BoxChildData ?: return false

        return alignment == otherModifier.alignment &&
            matchParentSize == otherModifier.matchParentSize
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + matchParentSize.hashCode()
        return result
    }

    /**
     * Ignores the incoming parentData and supplies this element as the parent data.
     */
    override fun TabCompositionLocal.modifyParentData(parentData: Any?): Any = this@BoxChildData

    override fun toString(): String =
        "BoxChildData(alignment=$alignment, matchParentSize=$matchParentSize)"
}
