/*
 * Scrollable color palette for a property inspector that wraps a single picker view filled with a
 * private copy of the given colors. The inspector's height hints come from the picker: the minimum
 * scales with the color count, and the maximum is the picker's measured height. Picks reach the
 * caller's listener through a forwarder that names this view as the source. State saving,
 * controller binding and the show and hide hooks do nothing.
 */
package app;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorPaletteView extends ScrollView implements ColorPickerInspectorView.read {
    private final List<Integer> colors;
    private a picker;

    @Override
    public final int getMinimumHeight() {
        // The factor is the number of colors divided by five, capped at 1.5, and the product is
        // cast to int. With 3 colors the height is 0.6 of one picker height plus 10; with 10
        // colors it is 1.5 times that.
        return (int) ((this.picker.a(getMeasuredWidth()) + 10) * Math.min(((float) this.colors.size()) / 5.0f, 1.5f));
    }

    @Override
    public final void setOnColorPickedListener(ColorPickerInspectorView.IconCompatParcelizer listener) {
        // Wrapping lets the listener receive this palette rather than the inner picker as the
        // source; null removes any listener from the picker.
        if (listener != null) {
            this.picker.setOnColorPickedListener(new ColorPickerForwarder(this, listener));
        } else {
            this.picker.setOnColorPickedListener(null);
        }
    }

    public ColorPaletteView(Context context, List<Integer> list, int i) {
        super(context);
        ik.a((Object) list, "colors");
        // Copying the list means later changes to the caller's list do not alter the palette or
        // its minimum height.
        this.colors = new ArrayList<>(list);
        this.picker = new a(context, this.colors, false);
        this.picker.setShowSelectionIndicator(true);
        this.picker.b(i);
        // -1 is MATCH_PARENT for both sides, so the picker fills the scroll view.
        addView(this.picker, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return this.picker.getMeasuredHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void bindController(InspectorController controller) {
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
    public final Parcelable read() {
        return null;
    }

    @Override
    public final void setState(Parcelable parcelable) {
    }

    @Override
    public final void unbindController() {
    }

    public final void setShowSelectionIndicator(boolean z) {
        this.picker.setShowSelectionIndicator(z);
    }
}
