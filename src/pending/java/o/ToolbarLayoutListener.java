/*
 * Callback for toolbar layout: one call passes a ToolbarView with two ToolbarCoordinatorLayout
 * positions, and two others report show and hide.
 */
package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public interface ToolbarLayoutListener {

    public abstract void onLayoutParamsChanged(ToolbarView layoutParams,
            ToolbarCoordinatorLayout.LayoutParams.Position editStatus,
            ToolbarCoordinatorLayout.LayoutParams.Position contextSettings);

    public abstract void onShow();

    public abstract void onHide();
}
