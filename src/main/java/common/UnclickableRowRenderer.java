package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class UnclickableRowRenderer extends o.BaseRowInflater {
	@Override
	public final void bindRow(o.BaseRowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
		super.bindRow(holder, baseRowInfo);
		// Set after super.bindRow so it is the last word on the row's clickability.
		holder.itemView.setClickable(false);
	}
}
