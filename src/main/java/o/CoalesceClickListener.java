/*
 * Forwards each click on the attached view to the held ViewController's onViewClicked, ignoring
 * which view fired.
 */
package o;

import android.view.View;

public final class CoalesceClickListener implements View.OnClickListener {
    private ViewController coalesce;

    public CoalesceClickListener(ViewController coalesce) {
        this.coalesce = coalesce;
    }

    @Override
    public final void onClick(View view) {
        this.coalesce.onViewClicked();
    }
}
