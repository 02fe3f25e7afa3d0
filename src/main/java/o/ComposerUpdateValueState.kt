package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

/**
 * A constrained item's scope (`ConstrainScope`) as the profile row's edge lambda takes it: its
 * `newValue` is the item's top edge, and the shared `updater` links an edge to an anchor.
 */
class ComposerUpdateValueState(val scope: ConstrainScope) {
    val newValue: HorizontalAnchorable get() = scope.top

    object EdgeLinker {
        fun update(edge: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) = edge.linkTo(anchor)
    }

    companion object {
        val updater = EdgeLinker
    }
}
