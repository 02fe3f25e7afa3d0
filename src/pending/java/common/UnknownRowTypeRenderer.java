package common;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Fallback for unrecognised row types: logs the problem, then still inflates and sets up a plain
 * row.
 */
public final class UnknownRowTypeRenderer extends RowInflater {
	@Override
	protected final View inflateView(int i, ViewGroup viewGroup) {
		AppLogger.logError("Unable to inflation the row, layout id: : " + i);
		// Still delegates so the list gets a view instead of failing.
		return super.inflateView(i, viewGroup);
	}

	@Override
	public final void setupRow(RowAdapter.RowViewHolder holder, BaseRowInfo baseRowInfo) {
		AppLogger
				.logError("Unable to setup the row for navDoc: " + getNavDoc()
						+ ", Unknown row type" + getNavDoc().getRowRenderType());
		super.setupRow(holder, baseRowInfo);
	}
}
