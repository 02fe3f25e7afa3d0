/*
 * Click handler that empties the selection set stored at a fixed position in a
 * FilterExpandableAdapter and then refreshes that adapter's views.
 */
package o;

import android.view.View;

import java.util.HashSet;

public final class ClearSelectionListener implements android.view.View.OnClickListener {
    private FilterExpandableAdapter adapter;
    private int position;

    public final void onClick(View view) {
        FilterExpandableAdapter selectionAdapter = this.adapter;
        int index = this.position;
        HashSet selection = (HashSet)selectionAdapter.selections.get(index);
        // A position with no set is skipped, and then no refresh happens.
        if (selection != null) {
            selection.clear();
            selectionAdapter.notifyDataSetChanged();
        }

    }

    public ClearSelectionListener(FilterExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
