/*
 * Base controller owning one PropertyInspector that is shown and hidden through an
 * InspectorCoordinator, for which it registers as a lifecycle listener. saveState writes a nested
 * Bundle holding a visibility flag and, while visible, the inspector's view state. restoreFrom
 * reads that Bundle into pendingState and calls restoreState, which applies it only if a subclass
 * makes isStateRestorable return true. Removing the inspector discards any pending state.
 */
package common;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;
import com.pspdfkit.ui.inspector.PropertyInspector;

public abstract class BaseInspectorController implements InspectorCoordinator.LifecycleListener {
    private final Context context;
    private final InspectorCoordinator coordinator;
    private boolean isRestoring;
    private Bundle pendingState;
    private final PropertyInspector propertyInspector;

    public BaseInspectorController(Context context, InspectorCoordinator inspectorCoordinator) {
        ik.a(context, "context");
        ik.a(inspectorCoordinator, "coordinatorController");
        this.context = context;
        this.propertyInspector = new PropertyInspector(context);
        this.coordinator = inspectorCoordinator;
        inspectorCoordinator.addLifecycleListener(this);
        // Automatic view-state saving is switched off, so the inspector's state travels only
        // through this controller's own bundle.
        this.propertyInspector.setSaveEnabled(false);
        this.propertyInspector.setSaveFromParentEnabled(false);
    }

    public final PropertyInspector getPropertyInspector() {
        return this.propertyInspector;
    }

    /**
     * While this returns false, restoreState exits early without clearing pendingState, so a later
     * call can still apply it.
     */
    protected boolean isStateRestorable() {
        return false;
    }

    public final void setVisible(boolean animate) {
        if (!this.coordinator.isInspectorVisible(this.propertyInspector)) {
            this.coordinator.showInspector(this.propertyInspector, animate);
        }
    }

    public final boolean restoreState() {
        if (this.pendingState == null || !isStateRestorable()) {
            return false;
        }
        boolean restored = false;
        if (this.pendingState.getBoolean("PSPDFKit.PropertyInspector.IsVisible", false)) {
            // isRestoring() reports true only while the inspector is being shown and its saved
            // view state reapplied.
            this.isRestoring = true;
            if (!this.coordinator.isInspectorVisible(this.propertyInspector)) {
                this.coordinator.showInspector(this.propertyInspector, false);
            }
            Parcelable parcelable = this.pendingState.getParcelable("PSPDFKit.PropertyInspector.PropertyInspectorViewState");
            if (parcelable != null) {
                this.propertyInspector.onRestoreInstanceState(parcelable);
            }
            this.isRestoring = false;
            restored = true;
        }
        // The pending state is cleared whether or not it was visible, so a saved state is applied
        // at most once.
        this.pendingState = null;
        return restored;
    }

    public final boolean isRestoring() {
        return this.isRestoring;
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean isAttached() {
        return this.coordinator.isInspectorVisible(this.propertyInspector);
    }

    public final void saveState(Bundle bundle) {
        Bundle state = new Bundle();
        state.putBoolean("PSPDFKit.PropertyInspector.IsVisible", this.coordinator.isInspectorVisible(this.propertyInspector));
        if (this.coordinator.isInspectorVisible(this.propertyInspector)) {
            state.putParcelable("PSPDFKit.PropertyInspector.PropertyInspectorViewState", this.propertyInspector.onSaveInstanceState());
        }
        // The key ends with the runtime class name, so controllers of different classes can save
        // into one bundle without overwriting each other.
        bundle.putParcelable(v.a("PSPDFKit.PropertyInspector.SavedState").append(getClass().getName()).toString(), state);
    }

    @Override
    public void onPreparePropertyInspector(PropertyInspector inspector) {
    }

    @Override
    public void onDisplayPropertyInspector(PropertyInspector inspector) {
    }

    @Override
    public void onRemovePropertyInspector(PropertyInspector inspector) {
        this.pendingState = null;
    }

    public final InspectorCoordinator getCoordinator() {
        return this.coordinator;
    }

    public final void restoreFrom(Bundle bundle) {
        // A missing entry leaves pendingState null, and restoreState then returns false.
        this.pendingState = (Bundle) bundle.getParcelable(v.a("PSPDFKit.PropertyInspector.SavedState").append(getClass().getName()).toString());
        restoreState();
    }

    /**
     * Acts only when this controller's inspector is visible, and then hides the coordinator's
     * inspector using the given animation flag.
     */
    public final void setCoordinatorVisible(boolean animate) {
        if (this.coordinator.isInspectorVisible(this.propertyInspector)) {
            this.coordinator.hideInspector(animate);
        }
    }

    /**
     * Same check as above, but the hide is always animated.
     */
    public final void showCoordinator() {
        if (this.coordinator.isInspectorVisible(this.propertyInspector)) {
            this.coordinator.hideInspector(true);
        }
    }
}
