/*
 * Lets code that holds a ComposeDragState instead of a Composer reach the runtime's effects. Each
 * method takes the state's composer and hands it to EffectsKt, so the effect or scope belongs to
 * that state's composition.
 */
package shared;

import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import o.ComposeDragState;

/** The runtime's effects ({@code LaunchedEffect}, the scope of {@code rememberCoroutineScope}), in compiled form. */
public final class ComposeEffects {
    private ComposeEffects() {
    }

    public static void launchedEffect(Object key,
            Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block,
            ComposeDragState composeDragState) {
        // The 0 marks no argument as known to be unchanged, and the effect restarts whenever key
        // changes.
        EffectsKt.LaunchedEffect(key, block, composeDragState.getComposer(), 0);
    }

    public static CoroutineScope createCoroutineScope(CoroutineContext context, ComposeDragState composeDragState) {
        return EffectsKt.createCompositionCoroutineScope(context, composeDragState.getComposer());
    }
}
