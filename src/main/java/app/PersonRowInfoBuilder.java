/*
 * Builds person row data from render values: the inherited builder fills the shared fields, then
 * the "position" value is rendered into the person-specific field. Both factory methods return
 * empty PersonRowInfo objects.
 */
package app;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowInfoBuilder extends common.BaseRowRenderer {

	/**
	 * Creates an empty person row info
	 */
	@Override
	public final BaseRowInfo newRowInfo() {
		return new PersonRowInfo();
	}

	/**
	 * Returns a new person row info object
	 */
	@Override
	public final RowInfo createInfoObject() {
		return new PersonRowInfo();
	}

	@Override
	public final BaseRowInfo buildRowInfo(RenderValues values) {
		PersonRowInfo title = (PersonRowInfo) super.buildRowInfo(values);
		title.position = renderString(values, "position");
		return title;
	}

	/**
	 * Runs the same steps as buildRowInfo, so either path yields a row with position filled. The
	 * cast requires the inherited builder to return a PersonRowInfo.
	 */
	@Override
	public final RowInfo preCalculateRow(RenderValues values) {
		PersonRowInfo title = (PersonRowInfo) super.buildRowInfo(values);
		title.position = renderString(values, "position");
		return title;
	}
}
