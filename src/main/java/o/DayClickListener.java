/*
 * Turns a tap on a day view into a day pick: the view's layout position in the recycler indexes
 * the day list, and that same position is passed to the recycler's listener, so the list must
 * match the recycler's order.
 */
package o;

import android.view.View;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public final class DayClickListener implements View.OnClickListener {
    private List days;
    private DayRecyclerView recyclerView;

    @Override
    public final void onClick(View view) {
        DayRecyclerView dayRecyclerView = this.recyclerView;
        List list = this.days;
        int childLayoutPosition = dayRecyclerView.getChildLayoutPosition(view);
        // Taps on the already selected day or on a disabled day are ignored, and with no listener
        // set a tap does nothing.
        if (childLayoutPosition != dayRecyclerView.selectedPosition && ((DayInfo) list.get(childLayoutPosition)).isEnabled()) {
            DayRecyclerView.OnDayPickedListener listener = dayRecyclerView.listener;
            if (listener != null) {
                listener.onDayPicked(childLayoutPosition);
            }
        }
    }

    public DayClickListener(DayRecyclerView dayRecyclerView, List list) {
        this.recyclerView = dayRecyclerView;
        this.days = list;
    }
}
