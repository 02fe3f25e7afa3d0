package o;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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
}
