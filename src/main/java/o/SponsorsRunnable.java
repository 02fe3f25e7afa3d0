/*
 * Shows one sponsor image per run, cycling through the configured sponsors images. Each run
 * advances a shared index, sizes the image from the current display dimensions, fetches the cached
 * drawable for that position and posts the view change to the main looper, since Android views
 * must be updated on the UI thread. It reads the SplashScreen's holder directly.
 */
package o;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public final class SponsorsRunnable implements Runnable
{
    private JsonNode config;
    /**
     * Drawables keyed by image position, read with the same index modulo the image count used for
     * the config lookup.
     */
    private Map<Integer, BitmapDrawable> drawables;
    private int index;
    private SplashScreen splashScreen;
    
    public SponsorsRunnable(final SplashScreen splashScreen, final JsonNode config) {
        this.splashScreen = splashScreen;
        this.config = config;
        this.drawables = new HashMap<Integer, BitmapDrawable>();
        // Starts at -1 so the first run's increment selects image 0.
        this.index = -1;
    }
    
    @Override
    public final void run() {
        final DeviceInfo instance = DeviceInfo.INSTANCE;
        // The index advances before any check, so a run that returns early still moves the
        // rotation forward.
        ++this.index;
        final Display defaultDisplay = this.splashScreen.getFragment().getActivity().getWindowManager().getDefaultDisplay();
        final Point obj = new Point();
        defaultDisplay.getSize(obj);
        final int x = obj.x;
        final int y = obj.y;
        final String text = this.config.path("sponsors").path("margin_top").asText();
        if (text != null && !text.isEmpty()) {
            CouchTyper.toIntegerOrNull(text);
        }
        // Use the shorter screen side as width, whatever the orientation
        int shortSide;
        int longSide;
        if (x > y) {
            longSide = x;
            shortSide = y;
        }
        else {
            shortSide = x;
            longSide = y;
        }
        // Sponsor image: 60% (tablet) or 80% (phone) of the width, 16:10, placed at the bottom
        final int n = (int)(instance.isTablet() ? Math.round(shortSide * 0.6) : Math.round(shortSide * 0.8));
        // Worked example: a 1080x1920 phone gives width 864, height 540 and top margin
        // 1920-540=1380; a 1200x1920 tablet gives 720, 450 and 1470.
        final int round = Math.round(n * 10.0f / 16.0f);
        final int n2 = Math.round(longSide - round);
        final JsonNode path = this.config.path("sponsors").path("images");
        // With no configured images the run ends before touching the drawables or the views.
        if (path == null || path.size() == 0) {
            return;
        }
        path.path(this.index % path.size());
        final BitmapDrawable recordsCount;
        // Any exception while selecting the drawable is logged and the run ends without changing
        // the view.
        try {
            if (path.get(this.index % path.size()) == null) {
                throw new NotImplementedException("We need to understand and fix this logic.");
            }
            recordsCount = this.drawables.get(this.index % path.size());
        }
        catch (Exception ex) {
            ErrorLogger.log(ex);
            return;
        }
        recordsCount.setDither(true);
        // The posted lambda uses the width, height and margin computed on this run.
        new Handler(Looper.getMainLooper()).post(() -> {
            final RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(-2, -2);
            layout.width = n;
            layout.height = round;
            layout.setMargins(0, n2, 0, 0);
            // Rule 14 centres the image horizontally; the explicit width and height replace the
            // wrap-content values passed to the constructor.
            layout.addRule(14);
            this.splashScreen.holder.sponsors.setLayoutParams(layout);
            this.splashScreen.holder.sponsors.setImageDrawable(recordsCount);
            this.splashScreen.holder.sponsors.setVisibility(0);
        });
    }
}
