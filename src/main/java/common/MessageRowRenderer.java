/*
 * Builds message row info. Both entry points route to buildMessageRowInfo, which fills the base
 * fields first, then body, time, status, the upper-cased level, and the level and text colors.
 * When creation_formatted_time is present, its value is used as-is for time; otherwise the time
 * template is rendered.
 */
package common;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class MessageRowRenderer extends BaseRowRenderer {
	private static String levelKey = "level";
	private static String bodyKey = "body";
	private static String timeKey = "time";
	private static String textColorKey = "text_color";
	private static String levelColorKey = "level_color";
	private static String creationTimeKey = "creation_formatted_time";

	@Override
	public final RowInfo preCalculateRow(RenderValues renderValues) {
		return buildMessageRowInfo(renderValues);
	}

	@Override
	public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
		return buildMessageRowInfo(renderValues);
	}

	private MessageRowInfo buildMessageRowInfo(RenderValues renderValues) {
		// The cast holds because createInfoObject returns a MessageRowInfo, and the base build
		// takes its object from there.
		MessageRowInfo messageRowInfo = (MessageRowInfo) super.buildRowInfo(renderValues);
		messageRowInfo.body = renderString(renderValues, bodyKey);
		messageRowInfo.time = renderValues.get(creationTimeKey) == null
				? renderString(renderValues, timeKey) : renderValues.get(creationTimeKey).toString();
		messageRowInfo.status = renderString(renderValues, "status");
		Object level = renderValues.get(levelKey);
		// A missing level becomes an empty string, so level is never null. For example, "warn"
		// becomes "WARN".
		messageRowInfo.level = (level == null ? "" : level.toString()).toUpperCase();
		ThemeHelper themeHelper = ThemeHelper.getInstance();
		Object levelColor = renderValues.get(levelColorKey);
		// A missing color key passes an empty string to parseColor, with -1 given as the fallback.
		messageRowInfo.levelColor = themeHelper.parseColor(levelColor == null ? "" : levelColor.toString(), -1);
		ThemeHelper textThemeHelper = ThemeHelper.getInstance();
		Object textColor = renderValues.get(textColorKey);
		messageRowInfo.textColor = textThemeHelper.parseColor(textColor != null ? textColor.toString() : "", -1);
		return messageRowInfo;
	}

	@Override
	public final BaseRowInfo newRowInfo() {
		return new MessageRowInfo();
	}

	@Override
	public final RowInfo createInfoObject() {
		return new MessageRowInfo();
	}
}
