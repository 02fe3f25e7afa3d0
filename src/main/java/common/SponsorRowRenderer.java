/*
 * Builds sponsor row info. Both entry points route to buildSponsorRowInfo, which fills the base
 * fields through the parent, then stores the upper-cased level and the level and text colors
 * parsed through ThemeHelper.
 */
package common;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowRenderer extends BaseRowRenderer {
	private static String creationTimeKey = "creation_formatted_time";
	private static String bodyKey = "body";
	private static String timeKey = "time";
	private static String textColorKey = "text_color";
	private static String levelColorKey = "level_color";
	private static String levelKey = "level";

	@Override
	public final RowInfo preCalculateRow(RenderValues renderValues) {
		return buildSponsorRowInfo(renderValues);
	}

	@Override
	public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
		return buildSponsorRowInfo(renderValues);
	}

	private SponsorRowInfo buildSponsorRowInfo(RenderValues renderValues) {
		// The cast holds because createInfoObject returns a SponsorRowInfo, and the parent's build
		// takes its object from there.
		SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.buildRowInfo(renderValues);
		renderString(renderValues, bodyKey);
		if (renderValues.get(creationTimeKey) == null) {
			renderString(renderValues, timeKey);
		} else {
			renderValues.get(creationTimeKey);
		}
		renderString(renderValues, "status");
		Object level = renderValues.get(levelKey);
		// A missing level becomes an empty string, so level is never null.
		sponsorRowInfo.level = (level == null ? "" : level.toString()).toUpperCase();
		ThemeHelper themeHelper = ThemeHelper.getInstance();
		Object levelColor = renderValues.get(levelColorKey);
		// A missing color key passes an empty string to parseColor, with -1 given as the fallback.
		sponsorRowInfo.levelColor = themeHelper.parseColor(levelColor == null ? "" : levelColor.toString(), -1);
		ThemeHelper textThemeHelper = ThemeHelper.getInstance();
		Object textColor = renderValues.get(textColorKey);
		sponsorRowInfo.textColor = textThemeHelper.parseColor(textColor != null ? textColor.toString() : "", -1);
		return sponsorRowInfo;
	}

	@Override
	public final BaseRowInfo newRowInfo() {
		return new SponsorRowInfo();
	}

	@Override
	public final RowInfo createInfoObject() {
		return new SponsorRowInfo();
	}
}
