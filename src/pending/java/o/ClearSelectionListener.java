package o;

import android.view.View;

import java.util.HashSet;

/**
 * Empties the selection set stored for one position. If no set exists there, nothing is cleared
 * and no refresh is triggered.
 */
public final class ClearSelectionListener implements android.view.View.OnClickListener {
    private SelectionAdapter adapter;
    private int position;

    public final void onClick(View view) {
        SelectionAdapter selectionAdapter = this.adapter;
        int index = this.position;
        HashSet selection = (HashSet)selectionAdapter.selections.get(index);
        if (selection != null) {
            selection.clear();
            selectionAdapter.notifyDataSetChanged();
        }

    }

    public ClearSelectionListener(SelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
