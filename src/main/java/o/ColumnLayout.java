package o;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's column measure policy, which Kotlin outside Compose cannot call. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            ComposeDragState composer) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.getComposer(), 0);
    }

    /** The same policy, as the question input hands its arrangement and alignment on. */
    public static MeasurePolicy measurePolicy(Object arrangement, Object alignment, UiComposer composer) {
        return columnMeasurePolicy((Arrangement.Vertical) arrangement, (Alignment.Horizontal) alignment, (ComposeDragState) composer);
    }

    static ColumnScope scope() {
        return ColumnScopeInstance.INSTANCE;
    }
}
