package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/** The click of an event list row: the adapter hands the row to its listener. */
public final class RowClickListener implements View.OnClickListener {
    private final EventListAdapter adapter;
    private final int position;
    private final EventRowInfo row;

    public RowClickListener(EventListAdapter adapter, int position, EventRowInfo row) {
        this.adapter = adapter;
        this.position = position;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        adapter.handleClick(row, view);
    }
}
