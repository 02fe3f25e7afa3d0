/*
 * Handles a tap on a segmented-control segment by selecting that segment in its parent control,
 * then parsing each rendered target string and executing the resulting function against the
 * fragment.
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

    @Override
    public final void onClick(View view) {
        SegmentedControlView.Segment segment = this.button;
        List list = this.events;
        Fragment fragment = this.fragment;
        ((SegmentedControlView) segment.getParent()).select(segment);
        // Targets run one at a time. A parse or execute failure is logged with the toolbar tag and
        // the loop moves on to the next target, and a target that yields no function is skipped
        // without a log.
        for (String target : (List<String>) list) {
            try {
                PrireRoFunction function = NavTargetParser.parse(target).toFunction();
                if (function != null) {
                    function.execute(fragment);
                }
            } catch (Exception e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Unable to execute event: ");
                stringBuilder.append(target);
                Logger.error(ToolbarHelper.tag, stringBuilder.toString());
            }
        }
    }

    public EventClickListener(SegmentedControlView.Segment segment, List list, Fragment fragment) {
        this.button = segment;
        this.events = list;
        this.fragment = fragment;
    }
}
