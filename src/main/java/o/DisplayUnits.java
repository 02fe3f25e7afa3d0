package o;

import android.app.Activity;

/** Display sizes: dp to pixels ({@link DeviceUtils#dpToPx}) and the screen's width. */
public final class DisplayUnits {
    private DisplayUnits() {
    }

    public static float dpToPx(float dp) {
        return DeviceUtils.dpToPx(dp);
    }

    /** The width of the activity's display, in pixels. */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
