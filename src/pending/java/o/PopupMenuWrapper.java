package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Helper class that works like a PopupMenu.
 */
public final class PopupMenuWrapper implements PopupWindow.OnDismissListener {
    public final Context context;
    public final MenuBuilder menu;
    public final MenuPopupController popup;
    private final View anchor;
    public OnMenuItemClickListener menuItemListener;

    /**
     * Creates a popup menu anchored to the given view.
     *
     * @param context is the context for the menu.
     * @param anchor  is the actual view to which the popup is anchor to.
     */
    public PopupMenuWrapper(Context context, View anchor) {
        this(context, anchor, (byte) 0);
    }

    /**
     * The byte parameter only keeps this overload apart from the public two-argument constructor.
     * Its value is ignored.
     */
    private PopupMenuWrapper(Context context, View anchor, byte ignored) {
        // Defaults to gravity 0 and a fixed popup style attribute.
        this(context, anchor, 0, 2130969446);
    }

    private PopupMenuWrapper(Context context, View anchor, int gravity, int popupStyleAttr) {
        this.context = context;
        this.anchor = anchor;

        menu = new MenuBuilder(context);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public final void onMenuModeChange(MenuBuilder menuBuilder) {
            }

            @Override
            public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                // With no listener set, every item selection is reported as unhandled by returning
                // false.
                if (PopupMenuWrapper.this.menuItemListener != null) {
                    return PopupMenuWrapper.this.menuItemListener.onMenuItemClick(menuItem);
                }
                return false;
            }
        });

        // The menu has to exist before this point because the controller is built around it.
        popup =
                new MenuPopupController(context, menu, anchor, false,
                        popupStyleAttr, 0);
        popup.gravity = gravity;
        // Dismissals of the popup are routed to this wrapper's onDismiss.
        popup.dismissListener = this;
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Interface definition for a callback to be invoked when a menu item is clicked.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
