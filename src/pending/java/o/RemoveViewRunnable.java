/*
 * Removes one inspector item view from inspector.IconCompatParcelizer when run; holding both
 * references lets the removal be posted and executed later.
 */
package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class RemoveViewRunnable implements Runnable {
    private PropertyInspector inspector;
    private InspectorItemView child;
    @Override
    public final void run() {
        PropertyInspector inspector = this.inspector;
        InspectorItemView child = this.child;
        inspector.IconCompatParcelizer.removeView(child);
    }

    public RemoveViewRunnable(PropertyInspector inspector, InspectorItemView child) {
        this.inspector = inspector;
        this.child = child;
    }
}
