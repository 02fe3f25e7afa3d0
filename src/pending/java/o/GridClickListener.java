/*
 * Click listener that forwards any click, whatever the view, to the toolbar's listener as a grid
 * click.
 */
package o;

import android.view.View;

public final class GridClickListener implements View.OnClickListener {
    private SearchGridToolbar presenter;
    @Override
    public final void onClick(View view) {
        this.presenter.listener.onGridClicked();
    }
    public GridClickListener(SearchGridToolbar toolbar) {
        this.presenter = toolbar;
    }
}
