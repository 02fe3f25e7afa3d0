package o;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

/**
 * In the one implementation shown, a list longer than limit comes back with exactly limit entries.
 */
public interface ToolbarItemReducer {
    // Fits the items into the given limit.
    public List<ContextualToolbarMenuItem> reduceItems(List<ContextualToolbarMenuItem> items, int limit);
}
