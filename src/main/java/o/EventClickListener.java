/*
 * Runs a list of event strings when a view is clicked. If it was built with a segment, it first
 * selects that segment in its parent SegmentedControlView. Each string is then parsed by
 * PrireRoUri into a function, which is executed against the stored fragment.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

public final class EventClickListener implements View.OnClickListener {

    private SegmentedControlView.Segment button;
    private List events;
    private Fragment fragment;

    public EventClickListener(List events, Fragment fragment) {
        this.events = events;
        this.fragment = fragment;
    }

    public EventClickListener(SegmentedControlView.Segment segment, List list, Fragment fragment) {
        this.button = segment;
        this.events = list;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.button != null) {
            ((SegmentedControlView) this.button.getParent()).select(this.button);
        }
        List events = this.events;
        Fragment fragment = this.fragment;
        // Entries are cast to String. A null function skips only that entry, and any exception is
        // logged, so later events in the list still run.
        for (String ev : (List<String>) events) {
            try {
                PrireRoFunction function = PrireRoUri.parse(ev).createFunction();
                if (function != null) {
                    function.execute(fragment);
                }
            } catch (Exception e) {
                AppLogger.log(LogCategory.DEFAULT, "Unable to execute event string: " + ev, e);
            }
        }
    }
}
