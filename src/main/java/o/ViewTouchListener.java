/*
 * Stateless singleton touch listener that hands each event to TouchEventOwner.access$5100; the
 * returned boolean tells Android whether the event was consumed.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public static final ViewTouchListener INSTANCE = new ViewTouchListener();

    private ViewTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TouchEventOwner.access$5100(motionEvent);
    }
}
