package app;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** The scroller of an auto-scrolling pager: its scrolls last scrollFactor times as long. */
public class DurationScroller extends Scroller {
    double scrollFactor = 1.0;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
