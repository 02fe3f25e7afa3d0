/*
 * Click listener that passes each click to SessionTypeCounter.handleClick with the counter given
 * at construction. The clicked view is ignored.
 */
package app;

import android.view.View;

public final class SessionTypeCounterClickListener implements View.OnClickListener {
    private SessionTypeCounter totalCountForSessionType;

    public SessionTypeCounterClickListener(SessionTypeCounter counter) {
        super();
        this.totalCountForSessionType = counter;
    }

    @Override
    public final void onClick(View view) {
        SessionTypeCounter.handleClick(this.totalCountForSessionType);
    }
}
