/*
 * Owns view models by key. clear calls clear on each model before emptying the map, so no model is
 * dropped without being cleared.
 */
package o;

import java.util.HashMap;

public class TextToolbarStatus {
    public final HashMap<String, ViewModelBase> viewModels = new HashMap<>();

    public final void clear() {
        for (ViewModelBase viewModelBase : this.viewModels.values()) {
            viewModelBase.clear();
        }
        this.viewModels.clear();
    }
}
