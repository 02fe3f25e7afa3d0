/*
 * Runs CompositionLocalProvider for callers that hold ProvidedLocalValue wrappers and a
 * ComposeDragState. It turns each wrapper into the runtime's ProvidedValue, then composes content
 * under the state's composer with those locals in force.
 */
package shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import o.ComposeDragState;

/** The runtime's {@code CompositionLocalProvider}, called in its compiled form. */
public final class LocalProvider {
    private LocalProvider() {
    }

    @SuppressWarnings("unchecked")
    public static void provide(ProvidedLocalValue<?>[] values,
            Function2<? super Composer, ? super Integer, ?> content, ComposeDragState composeDragState, int changed) {
        ProvidedValue<?>[] provided = new ProvidedValue<?>[values.length];
        for (int i = 0; i < values.length; i++) {
            provided[i] = values[i].provided();
        }
        // The cast narrows content's wildcard types to the exact signature the runtime declares,
        // and changed passes through from the caller as it is.
        CompositionLocalKt.CompositionLocalProvider(provided, (Function2<Composer, Integer, Unit>) content,
                composeDragState.getComposer(), changed);
    }
}
