/*
 * Gives Java callers Compose's box measure policy and the shared box scope. measurePolicy must run
 * during composition, because it remembers the policy in the composer that the UiComposer holds.
 */
package o;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's box measure policy, which Kotlin outside Compose cannot call. */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints, UiComposer composer) {
        // The trailing 0 leaves the parameters' changed state unknown, so Compose compares them
        // itself.
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer.getComposer(), 0);
    }

    static BoxScope scope() {
        return BoxScopeInstance.INSTANCE;
    }
}
