/*
 * Turns RecyclerView scroll events into start and idle callbacks and a 0-to-1 progress value on
 * the ScrollAnimation given to the constructor. onScrollStateChanged compares each new state with
 * the one it stored last, so onScrollStarted and onScrollIdle fire once per transition. onScrolled
 * calls updateScrollFraction only while the animation has a target, is not paused and its
 * container has children. updateScrollFraction picks vertical or horizontal scroll metrics from
 * the animation's orientation and passes the resulting fraction to setProgress.
 */
package app;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScrollProgressListener extends RecyclerView.OnScrollListener {
    private List<Object> pendingItems = new ArrayList();
    /**
     * Last state seen by onScrollStateChanged; it starts at 0, RecyclerView's idle state, so the
     * first non-idle state counts as a start.
     */
    private int scrollState = 0;
    /**
     * Shared animation whose scrollCallbacks, target, paused, container and orientation fields are
     * read on every event.
     */
    private final ScrollAnimation animation;

    public ScrollProgressListener(ScrollAnimation animation) {
        this.animation = animation;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only idle boundaries fire callbacks: a change from dragging (1) to settling (2) is
        // non-idle on both sides, so neither branch runs.
        if (newState == 0 && this.scrollState != 0) {
            this.animation.scrollCallbacks.onScrollIdle();
        } else if (newState != 0 && this.scrollState == 0) {
            this.animation.scrollCallbacks.onScrollStarted();
        }

        // Stored after the callbacks so the next call compares against this state.
        this.scrollState = newState;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ScrollAnimation animation = this.animation;
        boolean canUpdate;
        // Progress is skipped while there is no target, while paused, or while the container is
        // empty.
        if (animation.target != null && !animation.paused && animation.container.getChildCount() > 0) {
            canUpdate = true;
        } else {
            canUpdate = false;
        }

        if (canUpdate) {
            this.updateScrollFraction(recyclerView);
        }

    }

    final void updateScrollFraction(RecyclerView recyclerView) {
        boolean vertical = false;
        int offset;
        // Orientation 1 is RecyclerView's vertical value; any other value uses the horizontal
        // metrics.
        if (this.animation.orientation == 1) {
            vertical = true;
        }

        int range;
        int extent;
        if (vertical) {
            offset = recyclerView.computeVerticalScrollOffset();
            extent = recyclerView.computeVerticalScrollExtent();
            range = recyclerView.computeVerticalScrollRange();
        } else {
            offset = recyclerView.computeHorizontalScrollOffset();
            extent = recyclerView.computeHorizontalScrollExtent();
            range = recyclerView.computeHorizontalScrollRange();
        }

        // A list that fits its viewport has nothing to scroll: its progress stays at the start
        float fraction = range > extent ? (float)offset / (float)(range - extent) : 0f;
        // Example: offset 300, extent 500 and range 1100 give 300 / (1100 - 500) = 0.5.
        this.animation.setProgress(fraction);
        Iterator iterator = this.pendingItems.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
        }

    }
}
