package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

public final class EventClickListener implements View.OnClickListener {

    // A segment of a tool bar's segmented control (o/EventClickListener.2: SegmentedControlView is
    // o.SegmentedOptionsLayout, its Segment the OptionView); null for other views.
    private SegmentedOptionsLayout.OptionView button;
    private List events;
    private Fragment fragment;

    public EventClickListener(List events, Fragment fragment) {
        this.events = events;
        this.fragment = fragment;
    }

    public EventClickListener(SegmentedOptionsLayout.OptionView segment, List list, Fragment fragment) {
        this.button = segment;
        this.events = list;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SegmentedOptionsLayout.OptionView segment = this.button;
        if (segment != null) {
            ((SegmentedOptionsLayout) segment.getParent()).select(segment);
        }
        List events = this.events;
        Fragment fragment = this.fragment;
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
