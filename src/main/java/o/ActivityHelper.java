/*
 * A static helper whose one method asks the InputMethodManager to close the soft keyboard of the
 * window holding focus.
 */
package o;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard before a lock screen covers the activity.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is; flag 0 asks for no extra hide options.
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
