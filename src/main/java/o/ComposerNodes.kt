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
typealias NodeApplier<T> = Applier<T>

// The runtime composer's restart, node and reuse calls, as the compiled-form rows make them.
fun UiComposer.startRestartGroup(key: Int): ComposeDragState = ComposeDragState(composer.startRestartGroup(key))

fun UiComposer.endRestartGroup(): RestartScope? = composer.endRestartGroup()?.let(::RestartScope)

fun UiComposer.applier(): Applier<*> = composer.applier

fun UiComposer.getApplier(): Applier<*> = composer.applier

fun UiComposer.changedBoolean(value: Boolean): Boolean = composer.changed(value)

fun UiComposer.isInserting(): Boolean = composer.inserting

fun UiComposer.startReusableNode() = composer.startReusableNode()

fun <T> UiComposer.createNode(factory: () -> T) = composer.createNode(factory)

fun UiComposer.useNode() = composer.useNode()

fun UiComposer.disableReusing() = composer.disableReusing()

fun UiComposer.enableReusing() = composer.enableReusing()

fun UiComposer.endNode() = composer.endNode()

/** A restart scope: the block runs again, with this package's composer, when the group recomposes. */
class RestartScope(private val scope: ScopeUpdateScope) {
    fun updateScope(block: (Composer, Int) -> Unit) = scope.updateScope { composer, changed ->
        block(ComposeDragState(composer), changed)
    }

    fun onRestart(block: (Composer, Int) -> Unit) = updateScope(block)

    /** The same, as the live stream sheet names it. */
    fun IconCompatParcelizer(block: (ComposeDragState, Int) -> Unit) = updateScope(block)
}

/**
 * Compose's `SkippableUpdater`: the node being emitted (a [UiNode]), updated through its composer. The
 * compiled-form rows name it `SkippableNodeUpdater` (the participant row, the answer row) or
 * `NodeUpdater` (the question input); its companion's `set` is Compose's `Updater.set`: the setter runs
 * on the current node when the value is new.
 */
class SkippableNodeUpdater<T>(val composer: UiComposer) {
    companion object {
        fun <T> set(composer: UiComposer, value: T, setter: (Any, T) -> Unit) {
            val runtime = composer.composer
            if (runtime.inserting || runtime.rememberedValue() != value) {
                runtime.updateRememberedValue(value)
                runtime.apply<T, Any>(value) { setter(this, it) }
            }
        }
    }
}

typealias NodeUpdater<T> = SkippableNodeUpdater<T>

/** Compose's `materializerOf`: sets a node's locals and its modifier, materialized in the composition. */
object Materializers {
    fun materializerOf(modifier: Modifier): (SkippableNodeUpdater<UiNode>, Composer, Int) -> Unit = { updater, composer, _ ->
        val materialized = composer.composer.materialize(modifier)
        composer.startReplaceableGroup(509942095)
        NodeUpdater.set(updater.composer, composer.composer.currentCompositionLocalMap, UiNode.setResolvedCompositionLocals())
        NodeUpdater.set(updater.composer, materialized, UiNode.setModifier())
        composer.endReplaceableGroup()
    }
}

/** The same, as the poll's question sheet takes it. */
fun Materializers.materialize(modifier: Modifier) = materializerOf(modifier)

/** The platform's composition locals that a node reads when it is created. */
object UiLocals {
    fun density() = LocalDensity
    fun layoutDirection() = LocalLayoutDirection
    fun viewConfiguration() = LocalViewConfiguration
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}
