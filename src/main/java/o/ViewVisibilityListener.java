package o;

import android.view.View;

/**
 * This interface can be implemented in order to listen for visibility events.
 */
public interface ViewVisibilityListener {
    /**
     * Called when a view becomes visible.
     *
     * @param view The view which became visible.
     */
    void onShow(View view);

    /**
     * Called when a view becomes invisible.
     *
     * @param view The view which became invisible.
     */
    void onHide(View view);
}
