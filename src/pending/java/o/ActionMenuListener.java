package o;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/**
 * Listener for action menu events.
 */
public interface ActionMenuListener {

    /**
     * Called when a menu item of the action menu is clicked.
     *
     * @param actionMenu The action menu.
     * @param menuItem   The menu item that was clicked.
     */
    boolean onActionMenuItemClicked(ItemActionMenu actionMenu, ActionMenuItem menuItem);

    /**
     * Called when a menu item of the action menu is long clicked.
     *
     * @param actionMenu The action menu.
     * @param menuItem   The menu item that was long clicked.
     */
    boolean onActionMenuItemLongClicked(ItemActionMenu actionMenu, ActionMenuItem menuItem);

    /**
     * Called when the action menu is displayed.
     *
     * @param actionMenu The action menu.
     */
    void onDisplayActionMenu(ItemActionMenu actionMenu);

    /**
     * Called to prepare the action menu.
     *
     * @param actionMenu The action menu.
     */
    boolean onPrepareActionMenu(ItemActionMenu actionMenu);

    /**
     * Called when the action menu is removed.
     *
     * @param actionMenu The action menu.
     */
    void onRemoveActionMenu(ItemActionMenu actionMenu);
}
