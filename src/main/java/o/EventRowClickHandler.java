package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/** What a long press on an event list row is handed to; it tells whether it took the press. */
public interface EventRowClickHandler {
    boolean onRowLongClick(EventRowInfo eventRow, View view);
}
