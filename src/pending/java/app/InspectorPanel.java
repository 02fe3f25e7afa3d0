/*
 * Contract for a panel that binds to and unbinds from an InspectorController, reports height
 * limits, and is told when shown or hidden.
 */
package app;

import android.view.View;

public interface InspectorPanel {
    void bindController(InspectorController controller);

    int getPropertyInspectorMaxHeight();

    int getPropertyInspectorMinHeight();

    int getSuggestedHeight();

    View getView();

    boolean isViewStateRestorationEnabled();

    void onHidden();

    void onShown();

    void unbindController();
}
