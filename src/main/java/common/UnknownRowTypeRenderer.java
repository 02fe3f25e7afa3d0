/*
 * Fallback renderer for rows whose type is not recognized. It logs the layout id at inflation, and
 * the nav document and its row type at binding. It then leaves both steps to the base inflater.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class UnknownRowTypeRenderer extends o.BaseRowInflater {
	@Override
	protected final View inflate(int i, ViewGroup viewGroup) {
		AppLogger.logError("Unable to inflation the row, layout id: : " + i);
		return super.inflate(i, viewGroup);
	}

	@Override
	public final void bindRow(o.BaseRowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
		AppLogger
				.logError("Unable to setup the row for navDoc: " + getNavDoc()
						+ ", Unknown row type" + getNavDoc().getRowRenderType());
		super.bindRow(holder, baseRowInfo);
	}
}
