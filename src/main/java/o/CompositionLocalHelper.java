package o;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.DesignInfoProvider;
import androidx.constraintlayout.compose.ToolingUtilsKt;

/**
 * The semantics setter that ConstraintLayout's inlined code in the side menu calls: the layout's design
 * info provider (constraintlayout-compose's {@code designInfoProvider}, which Kotlin keeps internal).
 */
public final class CompositionLocalHelper {
    private CompositionLocalHelper() {
    }

    public static void setLayoutInfo(SemanticsPropertyReceiver receiver, DesignInfoProvider provider) {
        ToolingUtilsKt.setDesignInfoProvider(receiver, provider);
    }
}
