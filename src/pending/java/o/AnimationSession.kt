/*
 * Pairs a session rebuild callback with a composable helper that remembers a prefetcher.
 * IconCompatParcelizer forwards the stored string, settings and size to the target's
 * rebuildSession. animate opens a restart group and reads the local view. It keeps a Prefetcher
 * built from the state, subcompose state, factory and view, and registers itself so composition
 * can rerun it.
 */
package o

import android.util.Size
import android.view.View
import androidx.camera.core.impl.SessionConfig

public class AnimationSession(
    @JvmField public val target: SessionTarget,
    @JvmField public val s: String,
    @JvmField public val onDataReady: SessionSettings,
    @JvmField public val size: Size
) : SessionConfig.IconCompatParcelizer {
    public override fun IconCompatParcelizer() {
        target.rebuildSession(s, onDataReady, size)
    }

    public companion object {
        @JvmStatic
        public fun animate(
            state: PrefetchState,
            factory: ItemContentFactory,
            subcomposeState: SubcomposeState,
            composer: ComposeDragState,
            changed: Int
        ) {
            // Tracing is only queried here; no trace event is recorded
            CompositionTracing.tracer?.isTraceInProgress()
            val restartComposer = composer.startRestartGroup(1113453182)
            val view = restartComposer.consume(AndroidLocals.localView()) as View?
            restartComposer.startReplaceableGroup(1618982084)
            val subcomposeChanged = restartComposer.changed(subcomposeState)
            val stateChanged = restartComposer.changed(state)
            val viewChanged = restartComposer.changed(view)
            val remembered = restartComposer.rememberedValue()
            // A new Prefetcher replaces the remembered one when any of the three inputs changed or
            // nothing has been remembered yet.
            if (subcomposeChanged or stateChanged or viewChanged || remembered === ComposeDragState.empty()) {
                restartComposer.updateRememberedValue(Prefetcher(state, subcomposeState, factory, view))
            }
            restartComposer.endReplaceableGroup()
            // The restart scope calls animate again with the composer it is given.
            restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
                animate(state, factory, subcomposeState, nextComposer as ComposeDragState, changed or 1)
            }
            CompositionTracing.tracer?.isTraceInProgress()
        }
    }
}
