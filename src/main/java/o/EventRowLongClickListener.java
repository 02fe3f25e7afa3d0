/*
 * Binds one event row and its position to a long-click listener that hands off to the handler,
 * returning the handler's result so the view system knows whether the long click was consumed.
 */
package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

public final class EventRowLongClickListener implements View.OnLongClickListener {
    private EventRowClickHandler handler;
    private EventRowInfo eventRow;
    private int position;

    public EventRowLongClickListener(EventRowClickHandler handler, int position, EventRowInfo eventRowInfo) {
        this.handler = handler;
        this.position = position;
        this.eventRow = eventRowInfo;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.handler.onRowLongClick(this.eventRow, view);
    }
}
