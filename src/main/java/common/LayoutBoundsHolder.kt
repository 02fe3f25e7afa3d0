package common

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * A reference of the profile row's constraint layout (`ConstrainedLayoutReference`, which the row's
 * other edge lambdas name `LayoutBounds`); its `value` is the edge the row's items link to, its bottom.
 */
class LayoutBoundsHolder(val reference: ConstrainedLayoutReference) {
    val value: ConstraintLayoutBaseScope.HorizontalAnchor get() = reference.bottom
}
