/*
 * Click listener that passes each click to SessionTypeCountRow.handleClick with the row given at
 * construction. The clicked view is ignored.
 */
package app;

import android.view.View;

public final class SessionTypeCountRowClickListener implements View.OnClickListener {
    private SessionTypeCountRow totalCountForSessionType;

    public SessionTypeCountRowClickListener(SessionTypeCountRow row) {
        super();
        this.totalCountForSessionType = row;
    }

    @Override
    public final void onClick(View view) {
        SessionTypeCountRow.handleClick(this.totalCountForSessionType);
    }
}
