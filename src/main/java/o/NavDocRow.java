/*
 * Binds a row backed by a RowNavDoc item as a blank View whose height comes from the item's row
 * height in dp.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class NavDocRow extends RowBinder {

    public NavDocRow() {
    }

    public final RowNavDoc navDoc() {
        return (RowNavDoc) super.getItem();
    }

    @Override
    protected View createView(int viewType, ViewGroup viewGroup) {
        return new View(viewGroup.getContext());
    }

    @Override
    public void bind(RowBinder.ViewHolder holder, BaseRowInfo rowInfo) {
        int rowHeightDp = ((RowNavDoc) super.getItem()).getRowHeight();
        // A zero or negative height leaves the view's layout height as it was. For example, 48 dp
        // goes through DisplayUnits.dpToPx and is truncated to an int.
        if (rowHeightDp <= 0) {
            return;
        }

        float pixels = DisplayUnits.dpToPx(
                rowHeightDp);
        holder.itemView.getLayoutParams().height = (int) pixels;
    }
}
