package o;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;

import com.prirero.watkins.R;

/**
 * Keeps a popup centered on an anchor point and inside the screen margins each time its content is
 * laid out. Every layout pass moves the PopupController's window, and a size change dismisses and
 * reshows it at the computed spot.
 */
public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    private PopupController padding;
    private PointF anchor;
    private int margin;
    private int screenWidth;
    private int screenHeight;
    /**
     * One-element array shared with the caller; index 0 records that a reshow has happened.
     */
    private boolean[] shown;

    @Override
    public final void onLayoutChange(View view, int layoutLeft, int top, int right, int bottom, int oldLayoutLeft, int oldTop, int oldRight, int oldBottom) {
        PopupController topLayout = padding;
        PointF a = anchor;
        int m = margin;
        int sWidth = screenWidth;
        int sHeight = screenHeight;
        boolean[] s = shown;

        int layoutWidth = right - layoutLeft;
        int layoutHeight = bottom - top;
        // Centers on the anchor, then clamps to [m, screen-m-size]; anchor x 50, width 200, m 16
        // and screen 1080 give min(-50, 864) = -50, raised to 16.
        int x = Math.max(m, Math.min((int) a.x - layoutWidth / 2, sWidth - m - layoutWidth));
        int y = Math.max(m, Math.min((int) a.y - layoutHeight / 2, sHeight - m - layoutHeight));

        topLayout.popupWindow.update(x, y, -1, -1, true);

        topLayout.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);

        /* Show the popup again at the new position when the layout size changed. */
        if (oldRight - oldLayoutLeft != layoutWidth || oldBottom - oldTop != layoutHeight) {
            // After the first reshow, the animation is turned off, so later reshows appear without
            // it.
            if (s[0]) {
                topLayout.popupWindow.setAnimationStyle(0);
            }
            // Reposition the popup properly
            topLayout.popupWindow.dismiss();
            topLayout.popupWindow.showAtLocation(topLayout.host.getView(), Gravity.NO_GRAVITY, x, y);
            s[0] = true;
        }
    }

    public PopupLayoutChangeListener(PopupController padding, PointF anchor, int margin, int screenWidth, int screenHeight, boolean[] shown) {
        this.padding = padding;
        this.anchor = anchor;
        this.margin = margin;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.shown = shown;
    }
}
