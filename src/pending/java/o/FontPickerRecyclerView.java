/*
 * Shows the given fonts in a vertical RecyclerView whose adapter is built from the context, this
 * view, the font list, the current font and the passed values object, with a zk item decoration
 * added. The inspector height hooks report the measured height as both the maximum and the
 * suggested height, and the minimum height as the minimum. The controller and visibility hooks do
 * nothing, and view state restoration is turned off.
 */
package o;

import android.content.Context;
import android.view.View;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class FontPickerRecyclerView extends androidx.recyclerview.widget.RecyclerView implements isEnabled {
    private final List<createJsonParser> fonts;
    private final FontPickerInspectorView.RemoteActionCompatParcelizer values;

    public FontPickerRecyclerView(Context context, List<createJsonParser> fonts, createJsonParser currentFont, FontPickerInspectorView.RemoteActionCompatParcelizer values) {
        super(context);
        this.fonts = fonts;
        this.values = values;
        setAdapter(new q9(getContext(), this, this.fonts, currentFont, this.values));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in list order.
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), 1, false));
        addItemDecoration(new zk(getContext(), null));
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final void bindController(getRootValueSeparator controller) {
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void unbindController() {
    }
}
