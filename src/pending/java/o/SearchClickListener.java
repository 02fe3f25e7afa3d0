/*
 * Click listener that forwards any click to the toolbar's listener as a search click; the clicked
 * view is ignored.
 */
package o;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    private SearchGridToolbar presenter;
    @Override
    public final void onClick(View view) {
        this.presenter.listener.onSearchClicked();
    }
    public SearchClickListener(SearchGridToolbar toolbar) {
        this.presenter = toolbar;
    }
}
