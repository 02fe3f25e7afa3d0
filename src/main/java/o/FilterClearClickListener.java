package o;

import android.view.View;

/** A filter group's "clear": drops the group's checked choices and shows the list anew. */
public final class FilterClearClickListener implements View.OnClickListener {
    private final FilterExpandableAdapter adapter;
    private final int groupPosition;

    public FilterClearClickListener(FilterExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.selections.remove(groupPosition);
        adapter.notifyDataSetChanged();
    }
}
