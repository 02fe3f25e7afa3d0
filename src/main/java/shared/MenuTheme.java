/*
 * Calls Material's MaterialTheme from compiled-form code. It passes the composer held by the
 * ComposeDragState and the caller's changed and defaults bit masks straight through, so content
 * composes under the given colours, typography and shapes.
 */
package shared;

import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import o.ComposeDragState;

/** Material's {@code MaterialTheme}, called in its compiled form. */
public final class MenuTheme {
    private MenuTheme() {
    }

    @SuppressWarnings("unchecked")
    public static void wrap(Colors colors, Typography typography, Shapes shapes,
            Function2<? super Composer, ? super Integer, ?> content, ComposeDragState composeDragState,
            int changed, int defaults) {
        // The unchecked cast narrows content to the Unit-returning function type the runtime
        // declares.
        MaterialThemeKt.MaterialTheme(colors, typography, shapes, (Function2<Composer, Integer, Unit>) content,
                composeDragState.getComposer(), changed, defaults);
    }
}
