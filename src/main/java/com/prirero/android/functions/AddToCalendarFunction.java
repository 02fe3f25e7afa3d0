/*
 * Opens the system calendar's insert-event screen prefilled from the function parameters, logging
 * an analytics event only when some app can handle it. Start and end arrive as seconds since the
 * epoch and are converted to milliseconds; a missing one falls back to the current time.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.AnalyticsEvent;
import o.EventTracker;
import o.LogHelper;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {

	private static final String titleKey = "title";
	private static final String descriptionKey = "notes";
	private static final String locationKey = "location";
	private static final String allDayKey = "is_all_day";
	private static final String urlKey = "url";
	private static final String startSecondsKey = "start_date";
	private static final String endSecondsKey = "end_date";

	@Override
	public void execute(Fragment fragment) {
		Map<String, Object> params = getParameters();

		String title = params.get(titleKey) == null ? "" : params.get(titleKey).toString();
		String descriptionRaw = params.get(descriptionKey) == null ? "" : params.get(descriptionKey).toString();
		String location = params.get(locationKey) == null ? "" : params.get(locationKey).toString();
		// false is the fallback given to CouchTyper.toBoolean when is_all_day is absent.
		boolean isAllDay = CouchTyper.toBoolean(params.get(allDayKey), false);

		String url = params.get(urlKey) == null ? "" : params.get(urlKey).toString();

		Number startDateInSeconds = CouchTyper.toLongOrNull(params.get(startSecondsKey));
		// Example: start_date 1700000000 becomes 1700000000000 ms. When both dates are absent, the
		// clock is read twice, so the end can be a few ms after the start.
		long startAsUtcDate = startDateInSeconds != null ? TimeUnit.SECONDS.toMillis(startDateInSeconds.longValue()) : DateTime.now().getMillis();

		Number endDateInSeconds = CouchTyper.toLongOrNull(params.get(endSecondsKey));
		long endAsUtcDate = endDateInSeconds != null ? TimeUnit.SECONDS.toMillis(endDateInSeconds.longValue()) : DateTime.now().getMillis();

		// The description is notes, a blank line, then url; with both absent it is just the two
		// newlines.
		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startAsUtcDate)
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endAsUtcDate)
				.putExtra(CalendarContract.Events.ALL_DAY, isAllDay)
				.putExtra(CalendarContract.Events.TITLE, title)
				.putExtra(CalendarContract.Events.DESCRIPTION, descriptionRaw + "\n\n" + url)
				.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
				.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

		// resolveActivity gives null when no app handles the intent; then nothing opens and only a
		// log line is written. getActivity() has to be non-null here.
		if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
			EventTracker.getInstance().logEvent(new AnalyticsEvent());
			fragment.startActivityForResult(intent, 27083);
		} else {
			LogHelper.log("Calendar app not found");
		}
	}
}
