package o;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's row measure policy and row scope, which Kotlin outside Compose cannot name. */
public final class RowLayout {
    private RowLayout() {
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            ComposeDragState composer) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer.getComposer(), 0);
    }

    static RowScope scope() {
        return RowScopeInstance.INSTANCE;
    }

    /** The same policy, as the question input hands its arrangement and alignment on. */
    public static MeasurePolicy measurePolicy(Object arrangement, Object alignment, UiComposer composer) {
        return rowMeasurePolicy((Arrangement.Horizontal) arrangement, (Alignment.Vertical) alignment, (ComposeDragState) composer);
    }
}
