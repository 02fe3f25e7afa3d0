package o

import androidx.compose.foundation.layout.RowScope

/** A row's content scope (Compose's RowScope) as the compiled-form lambdas in this package take it. */
class ColorScope(val scope: RowScope) {
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
        with(scope) { modifier.weight(weight, fill) }
}
