/*
 * Reserves room above the first item of each header group and draws that group's header over the
 * list, pinning the topmost group's header until the next group's header pushes it up.
 * getItemOffsets and onDrawOver both get headers from getHeaderViewHolder, which creates, binds,
 * measures and lays out one holder per header id and caches it in headerViews. A header id of -1
 * means the item has no header.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class StickyHeaderDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    private StickyHeaderAdapter headerProvider;
    /**
     * This class never rebinds or remeasures a cached holder, so a header keeps the content and
     * size from the first position bound under its id.
     */
    public Map<Long, androidx.recyclerview.widget.RecyclerView.ViewHolder> headerViews;
    private boolean initialized;

    public StickyHeaderDecoration(StickyHeaderAdapter headerProvider) {
        this.headerProvider = headerProvider;
        headerViews = new HashMap<>();
        initialized = false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int actualHeight = 0;
        if (pos != -1 && headerProvider.getHeaderId(pos) != -1) {
            // An item starts a group when it is first or its predecessor's id differs; with ids 5,
            // 5, 7 only positions 0 and 2 get space.
            boolean isGroupHeader = pos == 0 || headerProvider.getHeaderId(pos - 1) != headerProvider.getHeaderId(pos);
            if (isGroupHeader) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder headerViewHolder =
                        getHeaderViewHolder(parent, pos);
                View header = headerViewHolder.itemView;

                actualHeight = header.getHeight();
            }
        }

        // Only the top inset is set, to the header's height, leaving an empty slot above the item
        // for the drawn header.
        outRect.set(0, actualHeight, 0, 0);
    }

    private androidx.recyclerview.widget.RecyclerView.ViewHolder getHeaderViewHolder(androidx.recyclerview.widget.RecyclerView parent, int position) {
        long key = headerProvider.getHeaderId(position);

        if (headerViews.containsKey(key)) {
            return headerViews.get(key);
        } else {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = headerProvider.onCreateHeaderViewHolder(parent);
            View header = holder.itemView;

            headerProvider.onBindHeaderViewHolder(holder, position);

            // Width is forced to the list's width while height is unconstrained, so the header
            // takes its preferred height; getChildMeasureSpec then removes the list's padding and
            // applies the header's layout params, which must be non-null.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            // Laid out at the origin; onDrawOver places it by translating the canvas, which save
            // and restore keep from leaking into the next header.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            headerViews.put(key, holder);

            return holder;
        }
    }

    @Override
    public final void onDrawOver(Canvas c, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        // Starts at -1 so the first child with a header draws one; later children draw only when
        // their id differs from the last drawn one.
        long previousHeaderId = -1;

        int childCount = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos != -1) {
                boolean hasAdjacentheaderId = headerProvider.getHeaderId(adapterPos) != -1;
                if (hasAdjacentheaderId) {
                    long headerId = headerProvider.getHeaderId(adapterPos);
                    if (headerId != previousHeaderId) {
                        previousHeaderId = headerId;
                        View header =
                                getHeaderViewHolder(parent, adapterPos).itemView;
                        c.save();

                        // draw header
                        final int left = child.getLeft();
                        final int height = header.getHeight();
                        // Position directly above this child, inside the gap left by
                        // getItemOffsets.
                        final int cy = (int) child.getY() - height;
                        int top;

                        // stick on top until it runs into another
                        if (layoutPos == 0) {
                            final int count = parent.getChildCount();
                            final long currentId = headerProvider.getHeaderId(adapterPos);

                            // find next view with header and compute the offscreen push if needed
                            int offsetY = 0;
                            // Finds the first visible child of another group and where the current
                            // header must sit for its bottom to meet that group's header; with
                            // both headers 40 high and that child at y 60, offsetY is 60 - 80 =
                            // -20.
                            for (int i = 1; i < count; i++) {
                                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                                if (adapterPosHere != -1) {
                                    long nextHeaderId = headerProvider.getHeaderId(adapterPosHere);
                                    if (nextHeaderId != currentId) {
                                        final View next = parent.getChildAt(i);
                                        final int headerHeight =
                                                getHeaderViewHolder(parent, adapterPosHere).itemView.getHeight() + height;
                                        offsetY = (int) next.getY() - headerHeight;
                                        break;
                                    }
                                }
                            }
                            // A negative offset pushes the pinned header up; otherwise it sticks
                            // at 0, or lower while its group's first item is still below the top.
                            top = offsetY < 0 ? offsetY : Math.max(0, cy);
                        } else {
                            top = cy;
                        }

                        // draw the header at the desired position
                        c.translate(left, top);

                        header.setTranslationX(left);
                        header.setTranslationY(top);
                        header.draw(c);

                        c.restore();
                    }
                }
            }
        }
    }
}
