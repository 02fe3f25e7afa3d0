/*
 * Lets a CoordinatorLayout child be dragged vertically and flung, by moving its top/bottom offset.
 * onInterceptTouchEvent decides when a drag starts and takes over the gesture. onTouchEvent then
 * moves the view on each move and starts an OverScroller fling on release. FlingRunnable advances
 * the fling once per animation frame through scroll until the scroller finishes, then calls
 * onFlingFinished. A VelocityTracker is shared across both touch callbacks and lives only for the
 * length of one gesture.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class FlingBehavior<V extends View> extends ViewBehavior<V> {
    /**
     * -1 and MotionEvent.INVALID_POINTER_ID both mean that no pointer is being tracked.
     */
    private int activePointerId = -1;
    private int lastTouchY;
    private int touchSlop = -1;
    private VelocityTracker velocityTracker;
    private boolean isBeingDragged;
    private Runnable flingRunnable;
    OverScroller scroller;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent ev) {
        // The touch slop is looked up lazily because a Context is only available through the
        // layout.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }

        // During a drag, the gesture is taken over once vertical movement from the last position
        // exceeds the slop.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isBeingDragged) {
            if (activePointerId == -1) {
                return false;
            }

            int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            final int y = (int) ev.getY(pointerIndex);
            final int yDiff = Math.abs(y - lastTouchY);
            if (yDiff > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;

            final int touchX = (int) ev.getX();
            final int touchY = (int) ev.getY();

            // canDragView returns false here, so dragging never starts unless a subclass overrides
            // it.
            isBeingDragged = canDragView(child) && coordinatorLayout.isPointInChildBounds(child, touchX, touchY);

            if (isBeingDragged) {
                lastTouchY = touchY;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }

                // A touch that lands while a fling is still running stops the fling and takes over
                // the gesture at once.
                final OverScroller scroller = this.scroller;
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Every event, including ones that are not intercepted, feeds the tracker so the velocity
        // on release covers the whole gesture.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent ev) {
        boolean handled = false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);

                    // Units of 1000 give the velocity in pixels per second, which is the unit
                    // OverScroller.fling expects.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float yVelocity = velocityTracker.getYVelocity(activePointerId);
                    final int minOffset = -getMaxDragOffset(child);

                    // Any fling already posted is cancelled first, so only one runnable drives the
                    // scroller.
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }

                    // The fling only moves along y, from the current offset, within
                    // [-getMaxDragOffset, 0]; by default that is minus the view height up to 0.
                    scroller.fling(
                            0, getTopAndBottomOffset(),
                            0, Math.round(yVelocity),
                            0, 0,
                            minOffset, 0);

                    // If the fling has no distance to cover, it finishes at once without posting
                    // anything.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(coordinatorLayout, child);
                        ViewHelper.postOnAnimation(child, flingRunnable);
                    } else {
                        onFlingFinished(coordinatorLayout, child);
                    }

                    handled = true;
                }
                // falls through to reset the drag state
            case MotionEvent.ACTION_CANCEL: {
                // ACTION_UP falls through to here, so the drag state and the tracker are also
                // released after a fling starts.
                isBeingDragged = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(pointerIndex);
                // Moving the finger down gives a negative dy, which raises the offset: last 100
                // and y 130 give dy -30, so the offset grows by 30.
                final int dy = lastTouchY - y;

                lastTouchY = y;

                final int minOffset = getMinDragOffset(child);
                // The drag is bounded by getMinDragOffset below and 0 above.
                scroll(coordinatorLayout, child, getCurrentOffset() - dy, minOffset, 0);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // When one pointer lifts, tracking switches to the other of the first two
                // pointers, and lastTouchY moves to it so the next move does not jump.
                final int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newIndex);
                lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return isBeingDragged || handled;
    }

    public int scroll(CoordinatorLayout coordinatorLayout, V header, int newOffset, int minOffset, int maxOffset) {
        final int curOffset = getTopAndBottomOffset();
        int consumed = 0;

        // Nothing moves when minOffset is 0 or the current offset is already outside the range;
        // FlingRunnable passes the full int range, so fling steps are never clamped.
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            if (newOffset < minOffset) {
                newOffset = minOffset;
            } else if (newOffset > maxOffset) {
                newOffset = maxOffset;
            }
            if (curOffset != newOffset) {
                setTopAndBottomOffset(newOffset);
                // Returns how far the view moved up: going from 0 to -40 returns 40.
                consumed = curOffset - newOffset;
            }
        }

        return consumed;
    }

    public int getCurrentOffset() {
        return getTopAndBottomOffset();
    }

    protected int getMinDragOffset(V view) {
        return -view.getHeight();
    }

    protected int getMaxDragOffset(V view) {
        return view.getHeight();
    }

    /**
     * Subclasses override this to allow dragging.
     */
    protected boolean canDragView(V view) {
        return false;
    }

    protected void onFlingFinished(CoordinatorLayout parent, V layout) {
        // no-op
    }

    final class FlingRunnable implements Runnable {
        private final CoordinatorLayout parent;
        private final V view;

        private FlingBehavior behavior = FlingBehavior.this;


        FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parent = parent;
            this.view = layout;
        }

        @Override
        public final void run() {
            // A fling can outlive its view or its scroller; in that case the runnable stops
            // without calling onFlingFinished.
            if (view == null || behavior.scroller == null) {
                return;
            }

            if (behavior.scroller.computeScrollOffset()) {
                // Each frame moves the view to the scroller's current y, and the runnable posts
                // itself again until computeScrollOffset returns false.
                behavior.scroll(parent, view, behavior.scroller.getCurrY(),
                        Integer.MIN_VALUE /* minOffset */,
                        Integer.MAX_VALUE /* maxOffset */);

                // Post ourselves so that we run on the next animation
                ViewHelper.postOnAnimation(view, this);
            } else {
                behavior.onFlingFinished(parent, view);
            }
        }
    }



}
