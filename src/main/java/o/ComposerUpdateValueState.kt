package o

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

/**
 * A constrained item's scope (`ConstrainScope`) as the profile row's edge lambda takes it: its
 * `newValue` is the item's top edge, and the shared `updater` links an edge to an anchor. The live
 * Q&A's constrainAs blocks (QuestionStateUpdate, ComposerUpdateAction, BoundsLayoutUpdater) take it
 * with its anchors, the parent's, the anchors' linkTo with the default margins, and its tasks (a
 * dimension set on it).
 */
class ComposerUpdateValueState(val scope: ConstrainScope) {
    val newValue: HorizontalAnchorable get() = scope.top
    val parent: ConstrainedLayoutReference get() = scope.parent
    val start: VerticalAnchorable get() = scope.start
    val end: VerticalAnchorable get() = scope.end
    val top: HorizontalAnchorable get() = scope.top
    val bottom: HorizontalAnchorable get() = scope.bottom
    val leading: VerticalAnchorable get() = scope.start
    val trailing: VerticalAnchorable get() = scope.end
    val upper: HorizontalAnchorable get() = scope.top
    val lower: HorizontalAnchorable get() = scope.bottom
    val tasks = Tasks()

    /** A block's queued updates: each sets its dimension as the scope's width. */
    class Tasks {
        fun add(update: PendingUpdate) {
            update.state.scope.width = update.dimension
        }
    }

    object VerticalLinks {
        fun link(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor) = anchorable.linkTo(anchor)
    }

    object HorizontalLinks {
        fun link(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) = anchorable.linkTo(anchor)
    }

    /** The same links under the names of the leading/trailing and upper/lower anchors. */
    object SideLinks {
        fun link(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor) = anchorable.linkTo(anchor)
    }

    object EdgeLinks {
        fun link(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) = anchorable.linkTo(anchor)
    }

    object EdgeLinker {
        fun update(edge: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) = edge.linkTo(anchor)
    }

    companion object {
        val updater = EdgeLinker
    }
}
