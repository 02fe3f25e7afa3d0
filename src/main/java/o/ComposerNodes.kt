package o

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

/** Compose's density and view configuration, as the compiled-form rows in this package name them. */
typealias Density = androidx.compose.ui.unit.Density
typealias ViewConfiguration = androidx.compose.ui.platform.ViewConfiguration

/** The applier of layout nodes, which the compiled-form rows check before they create a node. */
typealias NodeApplier = Applier<*>

// The runtime composer's restart, node and reuse calls, as the compiled-form rows make them.
fun ComposeDragState.startRestartGroup(key: Int): ComposeDragState = ComposeDragState(composer.startRestartGroup(key))

fun ComposeDragState.endRestartGroup(): RestartScope? = composer.endRestartGroup()?.let(::RestartScope)

fun ComposeDragState.applier(): Applier<*> = composer.applier

fun ComposeDragState.isInserting(): Boolean = composer.inserting

fun ComposeDragState.startReusableNode() = composer.startReusableNode()

fun <T> ComposeDragState.createNode(factory: () -> T) = composer.createNode(factory)

fun ComposeDragState.useNode() = composer.useNode()

fun ComposeDragState.disableReusing() = composer.disableReusing()

fun ComposeDragState.enableReusing() = composer.enableReusing()

fun ComposeDragState.endNode() = composer.endNode()

/** A restart scope: the block runs again, with this package's composer, when the group recomposes. */
class RestartScope(private val scope: ScopeUpdateScope) {
    fun updateScope(block: (Composer, Int) -> Unit) = scope.updateScope { composer, changed ->
        block(ComposeDragState(composer), changed)
    }
}

/** Compose's `Updater.set`: the setter runs on the current node when the value is new. */
object NodeUpdater {
    fun <T> set(composer: Composer, value: T, setter: (Any, T) -> Unit) {
        val runtime = composer.composer
        if (runtime.inserting || runtime.rememberedValue() != value) {
            runtime.updateRememberedValue(value)
            runtime.apply<T, Any>(value) { setter(this, it) }
        }
    }
}

/** Compose's `SkippableUpdater`: the node being emitted, updated through its composer. */
class SkippableNodeUpdater(val composer: Composer)

/** Compose's `materializerOf`: sets a node's locals and its modifier, materialized in the composition. */
object Materializers {
    fun materializerOf(modifier: Modifier): (SkippableNodeUpdater, Composer, Int) -> Unit = { updater, composer, _ ->
        val materialized = composer.composer.materialize(modifier)
        composer.startReplaceableGroup(509942095)
        NodeUpdater.set(updater.composer, composer.composer.currentCompositionLocalMap, UiNode.setResolvedCompositionLocals())
        NodeUpdater.set(updater.composer, materialized, UiNode.setModifier())
        composer.endReplaceableGroup()
    }
}

/** The platform's composition locals that a node reads when it is created. */
object UiLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}
