/*
 * A ViewPager that turns pages on a timer and can change how horizontal swipes at the first or
 * last page are handled. startAutoScroll posts message 0 after the interval. AutoScrollHandler
 * then moves one page in the chosen direction, wrapping to the far end when cycling is on, and
 * posts itself again, so scrolling runs until stopAutoScroll or detaching removes the message. A
 * touch down pauses a running scroll and the matching touch up resumes it. Both constructors put a
 * DurationScroller into ViewPager by reflection so that setScrollDurationFactor can scale page
 * animations.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay in milliseconds before the first step after startAutoScroll, and between every later
     * step.
     */
    private long interval = 1500;
    /**
     * The handler moves backward only when this is 0; any other value moves forward.
     */
    int direction = 1;
    boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    /**
     * 1 jumps to the mirrored page at an edge, 2 lets the parent take edge swipes, and any other
     * value leaves every touch to the pager.
     */
    private int slideBorderMode = 0;
    boolean borderAnimation = true;
    private boolean autoScrolling = false;
    /**
     * Set only when a touch down paused a running scroll, so a touch up never starts scrolling
     * that was off before the touch.
     */
    private boolean stoppedByTouch = false;
    private float touchX = 0.0f;
    private float downX = 0.0f;
    private DurationScroller scroller = null;
    private Handler handler = new AutoScrollHandler();

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setViewPagerScroller();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = this.handler;
        if (handler != null) {
            // Removing every pending message ends the self-reposting loop, so the handler stops
            // changing pages of a detached view.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void startAutoScroll() {
        this.autoScrolling = true;
        long j = this.interval;
        // Clearing the pending step first keeps at most one step scheduled; calling this again
        // restarts the countdown instead of adding a second loop.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, j);
    }

    public final void stopAutoScroll() {
        this.autoScrolling = false;
        this.handler.removeMessages(0);
    }

    public void setScrollDurationFactor(double d) {
        // Needs the reflective swap in the constructor to have succeeded, since scroller is only
        // assigned there.
        this.scroller.scrollFactor = d;
    }

    // Replaces ViewPager's private scroller so the scroll duration can be scaled.
    private void setViewPagerScroller() {
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            // sInterpolator is static, hence get(null); the new scroller reuses ViewPager's own
            // interpolator, so only the duration differs.
            DurationScroller durationScroller = new DurationScroller(getContext(), (Interpolator) declaredField2.get(null));
            this.scroller = durationScroller;
            // The field is written last, so if any earlier step throws, ViewPager keeps its own
            // scroller and the failure is only reported.
            declaredField.set(this, durationScroller);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.stopScrollWhenTouch) {
            // Action 0 is ACTION_DOWN and action 1 is ACTION_UP.
            if (motionEvent.getAction() == 0 && this.autoScrolling) {
                this.stoppedByTouch = true;
                stopAutoScroll();
            } else if (motionEvent.getAction() == 1 && this.stoppedByTouch) {
                this.stoppedByTouch = false;
                startAutoScroll();
            }
        }
        int i = this.slideBorderMode;
        if (i == 2 || i == 1) {
            // touchX follows every event, but downX is set only on a down, so the test below
            // compares the current position with where the gesture started.
            this.touchX = motionEvent.getX();
            if (motionEvent.getAction() == 0) {
                this.downX = this.touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // True unless the finger moves right on the first page or left on the last page. For
            // example, on page 0 with a down at x=100 and a move to x=160, downX < touchX, so the
            // edge branches run.
            if ((currentItem != 0 || this.downX >= this.touchX) && (currentItem != count - 1 || this.downX <= this.touchX)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onTouchEvent(motionEvent);
            } else if (this.slideBorderMode == 2) {
                // Mode 2 allows the parent to intercept, so an enclosing scrollable view can take
                // an edge swipe.
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(motionEvent);
            } else {
                if (count > 1) {
                    // Goes to index count - 1 - currentItem: with 5 pages, page 0 becomes 4 and
                    // page 4 becomes 0. With a single page nothing moves.
                    setCurrentItem((count - currentItem) - 1, this.borderAnimation);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onTouchEvent(motionEvent);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(motionEvent);
        }
    }

    public void setInterval(long j) {
        this.interval = j;
    }

    public void setDirection(int i) {
        this.direction = i;
    }

    public void setCycle(boolean z) {
        this.cycle = z;
    }

    public void setStopScrollWhenTouch(boolean z) {
        this.stopScrollWhenTouch = z;
    }

    public void setSlideBorderMode(int i) {
        this.slideBorderMode = i;
    }

    public void setBorderAnimation(boolean z) {
        this.borderAnimation = z;
    }

    // Schedules the next automatic page change.
    private void sendScrollMessage(long delay) {
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, delay);
    }

    final class AutoScrollHandler extends Handler {
        private AutoScrollViewPager pager = AutoScrollViewPager.this;

        private AutoScrollHandler() {
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what 0 drives scrolling; other messages are passed to the base Handler and
            // nothing is reposted.
            if (message.what == 0) {
                AutoScrollViewPager sliderPage = this.pager;
                PagerAdapter adapter = sliderPage.getAdapter();
                int currentItem = sliderPage.getCurrentItem();
                if (adapter != null) {
                    int count = adapter.getCount();
                    // With no adapter or fewer than two pages no page changes, but the step below
                    // is still reposted.
                    if (count > 1) {
                        int nextItem;
                        if (sliderPage.direction == 0) {
                            nextItem = currentItem - 1;
                        } else {
                            nextItem = currentItem + 1;
                        }
                        // Example: 3 pages, forward from page 2 gives nextItem 3 == count, so the
                        // pager shows page 0 if cycling is on and stays on page 2 if not. Wraps
                        // animate only when borderAnimation is set; steps inside the range always
                        // animate.
                        if (nextItem < 0) {
                            if (sliderPage.cycle) {
                                sliderPage.setCurrentItem(count - 1, sliderPage.borderAnimation);
                            }
                        } else if (nextItem == count) {
                            if (sliderPage.cycle) {
                                sliderPage.setCurrentItem(0, sliderPage.borderAnimation);
                            }
                        } else {
                            sliderPage.setCurrentItem(nextItem, true);
                        }
                    }
                }
                AutoScrollViewPager owner = this.pager;
                // Reposted after every step, including steps where no page moved, so the loop ends
                // only through stopAutoScroll or detaching.
                owner.sendScrollMessage(owner.interval);
            }
        }
    }
}
