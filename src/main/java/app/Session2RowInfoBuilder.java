package app;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

public final class Session2RowInfoBuilder extends o.SessionRowRenderer {

	/**
	 * Creates the session row info with its specific fields
	 */
	@Override
	public final BaseSessionRowInfo createRowInfo(final RenderValues values) {

		// The shared helper calls super.createSessionRowInfo, not this override, so the call does
		// not recurse.
		Session2RowInfo session = buildSession2RowInfo(values);

		return session;
	}

	/**
	 * Calculate subclass specific elements
	 */
	@Override
	public final RowInfo preCalculateRow(final RenderValues values) {
		//superclass calculations
		Session2RowInfo message = buildSession2RowInfo(values);

		return message;
	}

	/**
	 * Fill specific attribute with data
	 */
	@Override
	public final BaseRowInfo buildRowInfo(RenderValues values) {
		//superclass calculations
		Session2RowInfo title = buildSession2RowInfo(values);

		return title;
	}

	/**
	 * All three entry points use this helper, so created, pre-calculated and built rows hold
	 * identical fields.
	 */
	private Session2RowInfo buildSession2RowInfo(RenderValues values) {
		// The cast requires the parent to produce a Session2RowInfo.
		Session2RowInfo title = (Session2RowInfo) super.createRowInfo(values);
		title.start = renderString(values, "start"); //start hours
		title.end = renderString(values, "end"); //end hours
		title.fullLineTitle = renderString(values, "full_line_title"); //full line title
		title.tag = renderString(values, "tag"); // tag
		title.registered = renderString(values, "registered"); // registered
		title.tagColor = renderString(values, "tag_color"); //tag color
		title.tagFontColor = renderString(values, "tag_font_color"); //tag font color
		// This may be null; the view binder then leaves the theme's hidden value to its "{" rule.
		title.endDateHidden = CouchTyper.parseBoolean(renderString(values, "end_date_hidden")); //hides endtime

		return title;
	}

	/**
	 * Creates an empty session row info
	 */
	@Override
	public final BaseRowInfo newRowInfo() {
		return new Session2RowInfo();
	}

	/**
	 * Returns a new session row info object
	 */
	@Override
	public final RowInfo createInfoObject() {
		return new Session2RowInfo();
	}


}
