/*
 * On each global layout, checks whether the view's vertical span lies fully inside the visible
 * drawing rect of the inspector's AudioAttributesCompatParcelizer and, if either edge is outside,
 * calls read with the view's y. With visible top 100 and view y 80, the top edge is outside, so
 * read(80) is called.
 */
package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class ScrollToViewListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private PropertyInspector inspector;
    private View view;

    @Override
    public final void onGlobalLayout() {
        PropertyInspector inspector = this.inspector;
        View view = this.view;

        Rect bounds = new Rect();
        inspector.AudioAttributesCompatParcelizer.getDrawingRect(bounds);
        if (bounds.top > view.getY() || bounds.bottom < view.getY() + view.getHeight()) {
            inspector.AudioAttributesCompatParcelizer.read((int) view.getY());
        }
    }

    public ScrollToViewListener(PropertyInspector inspector, View view) {
        this.inspector = inspector;
        this.view = view;
    }
}
