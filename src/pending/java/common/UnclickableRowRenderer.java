package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class UnclickableRowRenderer extends BaseRowInflater {
	@Override
	public final void setupRow(RowAdapter.RowViewHolder holder, BaseRowInfo baseRowInfo) {
		super.setupRow(holder, baseRowInfo);
		// Set after super.setupRow so it is the last word on the row's clickability.
		holder.itemView.setClickable(false);
	}
}
