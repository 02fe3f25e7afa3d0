package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/*
 * The names that the side menu's compiled-form list (spotmanmenu/SpotManListDescription, SpotManListRows) calls,
 * over the Compose library.
 */

/** A row of the side menu. */
typealias SpotManListItem = shared.SpotManListItem

/** A row that opens a section of the menu (its header): the row above it draws no divider. */
typealias SectionDivider = shared.SpotManHeaderItem

/** The scope a lazy list's item is composed in. */
typealias ListItemScope = LazyItemScope

/** The receiver of a modifier's semantics block. */
typealias ScaffoldPlaceable = SemanticsPropertyReceiver

/** Semantics setters of the compiled-form code. */
object ShapesLocal {
    /** `contentDescription = description`. */
    fun setDescription(receiver: ScaffoldPlaceable, description: String) {
        receiver.contentDescription = description
    }
}

/**
 * A lazy list item's content as the runtime's composable lambda under its [key]: its compiled-form
 * block takes the item's scope, its index and the composer as a [UiComposer].
 */
class ComposableBlock(private val key: Int, private val tracked: Boolean) {
    lateinit var lambda: ComposableLambda
        private set

    fun update(block: (ListItemScope, Int, UiComposer, Int) -> Unit) {
        lambda = composableLambdaInstance(key, tracked) { scope: ListItemScope, index: Int, composer: Composer, changed: Int ->
            block(scope, index, ComposeDragState(composer), changed)
        }
    }
}
