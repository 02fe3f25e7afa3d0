/*
 * Runnable that sets a stored drawable as a menu item's icon whenever it is run.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconUpdater implements Runnable {
    private Drawable icon;
    private MenuItem menuItem;

    @Override
    public final void run() {
        Drawable drawable = this.icon;
        MenuItem menuItem2 = this.menuItem;
        // A null drawable is skipped, so the item keeps whatever icon it already has.
        if (drawable != null) {
            menuItem2.setIcon(drawable);
        }
    }

    public MenuIconUpdater(Drawable drawable, MenuItem menuItem2) {
        this.icon = drawable;
        this.menuItem = menuItem2;
    }
}
