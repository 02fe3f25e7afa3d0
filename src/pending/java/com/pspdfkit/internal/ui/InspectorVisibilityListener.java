/*
 * Locks the coordinator's views and toolbar focus while a property inspector is displayed and
 * unlocks both on removal; nothing restores them if the remove callback never runs.
 */
package com.pspdfkit.internal.ui;

import com.pspdfkit.internal.ViewStateController;
import com.pspdfkit.ui.inspector.PropertyInspector;

import lifecycle.InspectorCallbacks;

class InspectorVisibilityListener implements InspectorCallbacks.LifecycleListener {
    /**
     * Coordinator whose views and toolbar layout both callbacks toggle.
     */
    final InspectorToolbSarCoordinator coordinator;

    InspectorVisibilityListener(InspectorToolbSarCoordinator inspectorToolbSarCoordinator) {
        this.coordinator = inspectorToolbSarCoordinator;
    }

    /**
     * No locking happens here; it waits until the inspector is displayed.
     */
    @Override
    public void onPreparePropertyInspector(PropertyInspector propertyInspector) {
    }

    @Override
    public void onDisplayPropertyInspector(PropertyInspector propertyInspector) {
        ((ViewStateController) this.coordinator.views).setInteractionEnabled(false);
        // FOCUS_BLOCK_DESCENDANTS while the inspector is shown
        this.coordinator.toolbarCoordinatorLayout.setDescendantFocusability(393216);
    }

    /**
     * Undoes both steps of the display callback.
     */
    @Override
    public void onRemovePropertyInspector(PropertyInspector propertyInspector) {
        ((ViewStateController) this.coordinator.views).setInteractionEnabled(true);
        // FOCUS_AFTER_DESCENDANTS once the inspector is gone
        this.coordinator.toolbarCoordinatorLayout.setDescendantFocusability(262144);
    }
}
