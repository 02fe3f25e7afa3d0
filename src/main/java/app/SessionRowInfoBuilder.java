package app;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowInfoBuilder extends o.SessionRowRenderer {

	/**
	 * Creates the session row info with its specific fields
	 *
	 * @return specific subclass session object
	 */
	@Override
	public final BaseSessionRowInfo createRowInfo(final RenderValues values) {

		// The shared helper calls super.createSessionRowInfo, not this override, so the call does
		// not recurse.
		SessionRowInfo session = buildSessionRowInfo(values);

		return session;
	}

	/**
	 * Calculate subclass specific elements
	 */
	@Override
	public final RowInfo preCalculateRow(final RenderValues values) {
		//superclass calculations
		SessionRowInfo session = buildSessionRowInfo(values);

		return session;
	}

	/**
	 * Fill specific attribute with data
	 */
	@Override
	public final BaseRowInfo buildRowInfo(RenderValues values) {
		//superclass calculations
		SessionRowInfo session = buildSessionRowInfo(values);

		return session;
	}

	/**
	 * All three entry points use this helper, so every row gets the same tag, colour, start and
	 * registered fields.
	 */
	private SessionRowInfo buildSessionRowInfo(RenderValues values) {
		// The cast requires the parent to produce a SessionRowInfo.
		SessionRowInfo session = (SessionRowInfo) super.createRowInfo(values);
		session.tag = renderString(values, "tag"); //tag
		session.tagColor = renderString(values, "tag_color"); //tag color
		session.tagTitleColor = renderString(values, "tag_title_color"); //tag title color
		session.tagBorderColor = renderString(values, "tag_border_color"); //tag border color
		session.trackIndicatorColor = renderString(values, "track_indicator_color"); //track indicator color
		session.start = renderString(values, "start"); //start hours
		session.registered = renderString(values, "registered"); //registered

		return session;
	}

	/**
	 * Creates an empty session row info
	 */
	@Override
	public final BaseRowInfo newRowInfo() {
		return new SessionRowInfo();
	}

	/**
	 * Returns a new session row info object
	 */
	@Override
	public final RowInfo createInfoObject() {
		return new SessionRowInfo();
	}
}
