/*
 * Bridges change notifications to the component manager: any change, whatever its payload,
 * triggers a static refresh of the held manager.
 */
package o;

import com.prirero.android.di.ComponentManager;

public final class ComponentRefreshObserver implements ChangeObserver {
    private ComponentManager manager;
    @Override
    public final void onChanged(Object obj) {
        ComponentManager.refresh(this.manager);
    }
    public ComponentRefreshObserver(ComponentManager componentManager) {
        this.manager = componentManager;
    }
}
