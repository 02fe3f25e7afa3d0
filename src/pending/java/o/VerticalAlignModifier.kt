/*
 * A single-element layout modifier that writes a vertical cross-axis alignment into the parent
 * data of a row or column child. Folding and all() visit only this element. then() returns this
 * unchanged when given the empty Modifier, and otherwise chains both modifiers.
 */
package o

class VerticalAlignModifier(
    private val vertical: Alignment.Vertical,
    inspectorInfo: (InspectorInfo) -> Unit,
) : InspectorValueInfo(inspectorInfo), ParentDataModifier {

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        return operation(initial, this)
    }

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate(this)
    }

    override fun Density.modifyParentData(parentData: Any?): Any {
        // Existing RowColumnParentData from an earlier modifier is reused, or a new one is
        // created. This keeps its other fields while crossAxisAlignment is overwritten.
        val modifierElement = parentData as? RowColumnParentData ?: RowColumnParentData()
        modifierElement.crossAxisAlignment = CrossAxisAlignment.vertical(vertical)
        return modifierElement
    }

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
        return operation(this, initial)
    }

    override infix fun then(other: Modifier): Modifier {
        return if (other === Modifier) this else CombinedModifier(this, other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val otherModifier = other as? VerticalAlignModifier ?: return false
        return vertical == otherModifier.vertical
    }

    override fun hashCode(): Int {
        return vertical.hashCode()
    }

    override fun toString(): String {
        return "VerticalAlignModifier(vertical=$vertical)"
    }

}
