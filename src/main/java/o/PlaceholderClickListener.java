/*
 * Click listener that ties one NoDataPlaceholder to its handler, so a click calls the handler's
 * onPlaceholderClick with that placeholder and ignores the clicked view.
 */
package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

public final class PlaceholderClickListener implements View.OnClickListener {
    private PlaceholderHandler owner;
    private NoDataPlaceholder placeholder;

    public PlaceholderClickListener(PlaceholderHandler handler, NoDataPlaceholder noDataPlaceholder) {
        this.owner = handler;
        this.placeholder = noDataPlaceholder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onPlaceholderClick(this.placeholder);
    }
}
