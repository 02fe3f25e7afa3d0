package o;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows fall under headers ({@link StickyHeaderDecoration}): -1 is no header. */
public interface StickyHeaderAdapter {
    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
