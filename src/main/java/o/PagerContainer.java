/*
 * FrameLayout around a ViewPager with clipping turned off, so pages can draw beyond the pager.
 * Touches anywhere on the container are shifted and forwarded to the pager. It listens to the
 * pager's scroll state and redraws on each scroll step while a scroll runs.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private boolean needsInvalidate = false;
    private Point center = new Point();
    private Point lastTouch = new Point();

    public PagerContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        try {
            this.viewPager = (ViewPager) getChildAt(0);
            this.viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            // Thrown when the first child is missing or is not a ViewPager.
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public void setViewPager(ViewPager vp) {
        // Unlike onFinishInflate, this does not register the container as the pager's page change
        // listener.
        this.viewPager = vp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.center.x = w / 2;
        this.center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == 0) {
            this.lastTouch.x = (int) ev.getX();
            this.lastTouch.y = (int) ev.getY();
        }
        // Each gesture is re-anchored so its down point lands on the container centre. Example:
        // with centre (200, 100), a down at (50, 80) gives an offset of (150, 20). A later move to
        // (30, 80) then arrives at (180, 100), the same 20 px leftward drag.
        ev.offsetLocation((float) (this.center.x - this.lastTouch.x), (float) (this.center.y - this.lastTouch.y));
        return this.viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.needsInvalidate) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is SCROLL_STATE_IDLE, so redraws run only while the pager is dragging or settling.
        this.needsInvalidate = state != 0;
    }
}
