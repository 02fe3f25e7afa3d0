package o;

import android.view.MotionEvent;

/**
 * The owner of the touches that {@link ViewTouchListener} hands over: it takes each one, so the
 * views under the touched one get none.
 */
public final class TouchEventOwner {
    private TouchEventOwner() {
    }

    public static boolean access$5100(MotionEvent event) {
        return true;
    }
}
