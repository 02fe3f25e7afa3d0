/*
 * Scroller that multiplies scroll durations by scaleFactor; its starting value of 1.0 leaves them
 * unchanged until the field is set.
 */
package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller
{
    double scaleFactor;
    
    public ScaledScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
        this.scaleFactor = 1.0;
    }
    
    // Stretches every scroll duration by scaleFactor.
    @Override
    public final void startScroll(final int n, final int n2, final int n3, final int n4, final int n5) {
        // The product is cast to int and so truncated: 333 ms at a factor of 0.5 gives 166.
        super.startScroll(n, n2, n3, n4, (int)(n5 * this.scaleFactor));
    }
}
