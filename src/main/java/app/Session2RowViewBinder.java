/*
 * Themes and binds session rows that show start and end hours, a tag and a registered checkmark.
 * applyTheme edits the row's theme definition in place. Placeholder values for tag color, tag font
 * color and the hidden end date are replaced with the row's own values, or removed when still
 * unresolved. It then styles each view that exists. bindRow fills the texts, hiding empty ones,
 * and rearranges the layout for a full-line title. createHolder looks the views up by id, and
 * every later step skips the views that are null.
 */
package app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.watkins.R;

public final class Session2RowViewBinder extends o.SessionRowInflater {

	/**
	 * Applies the theme definition to the row views
	 *
	 * @param baseHolder holds current row views
	 * @param session    session row data
	 */
	@Override
	public final void applyTheme(o.BaseRowInflater.RowHolder baseHolder, final BaseRowInfo session) {

		// Both casts require a holder from this class's createHolder and a Session2RowInfo row,
		// otherwise a ClassCastException is thrown.
		ViewHolder holder = (ViewHolder) baseHolder;
		Session2RowInfo session2 = (Session2RowInfo) session;

		//bind superclass data
		super.applyTheme(holder, session2);

		//theme definition for this row
		JsonNode sessionDef = themedRowNode();

		//set def tag color , if needed
		String tagColorDef = sessionDef.path("image_view").path("background_color").asText();
		// Missing keys give empty text, so neither branch runs unless image_view exists. Example:
		// a background_color containing "tag_color" becomes the row's tagColor when one is set.
		// Otherwise any value containing "{" is removed so no unresolved placeholder stays in the
		// definition.
		if (!TextUtils.isEmpty(session2.tagColor) && tagColorDef.contains("tag_color")) {
			((ObjectNode) sessionDef.get("image_view")).put("background_color", session2.tagColor);
		} else if (tagColorDef.contains("{")) {
			((ObjectNode) sessionDef.get("image_view")).remove("background_color");
		}

		//set tag font color
		String tagFontColorDef = sessionDef.path("tag").path("font_color").asText();
		// Same pattern as the tag color: the row's tagFontColor replaces a "tag_font_color"
		// placeholder, or a leftover "{" value is dropped.
		if (!TextUtils.isEmpty(session2.tagFontColor) && tagFontColorDef.contains("tag_font_color")) {
			((ObjectNode) sessionDef.get("tag")).put("font_color", session2.tagFontColor);
		} else if (tagFontColorDef.contains("{")) {
			((ObjectNode) sessionDef.get("tag")).remove("font_color");
		}

		//set hide end hours date
		String endDateHiddenDef = sessionDef.path("datetime").path("_secondary").path("hidden").asText();
		// endDateHidden is a nullable value. When it is null, a placeholder containing "{" is
		// removed rather than replaced.
		if (session2.endDateHidden != null && endDateHiddenDef.contains("end_date_hidden")) {
			((ObjectNode) sessionDef.get("datetime").get("_secondary")).put("hidden", session2.endDateHidden);
		} else if (endDateHiddenDef.contains("{") && sessionDef.get("datetime") != null && sessionDef.get("datetime").get("_secondary") != null) {
			((ObjectNode) sessionDef.get("datetime").get("_secondary")).remove("hidden");
		}

		//apply data
		if (holder.startView != null) {
			// The start view takes the primary datetime style.
			Themer.applyTheme("datetime", holder.startView, sessionDef, null);
		}

		JsonNode def;
		if (holder.endView != null) {
			try {
				// The end view takes the secondary datetime sub-definition. get("datetime") is
				// null when the section is absent, so the failure is caught and logged and the
				// remaining views are still themed.
				def = sessionDef.get("datetime").path(Themer.SpecificThemeSelector.Secondary.key);
				Themer.applyTheme("datetime", holder.endView, def, null);
			} catch (Exception e) {
				AppLogger.log(TAG, "unable to apply secondary on datetime");
			}
		}

		if (holder.tagView != null) {
			Themer.applyTheme("tag", holder.tagView, sessionDef, null);
		}

		// The side bar background comes from image_view, whose background_color may have been
		// replaced with the row's tag color above.
		if (holder.sideBarView != null) {
			Themer.applyBackgroundTheme("image_view", holder.sideBarView, sessionDef, null);
		}

		// The checkmark is themed from a fresh themedRowNode() call rather than the edited
		// sessionDef.
		if (holder.checkmarkView != null) {
			Themer.applyCheckmarkTheme(holder.checkmarkView, themedRowNode());
		}

		// The number view reuses the "tag" style.
		if (holder.numberView != null) {
			Themer.applyTheme("tag", holder.numberView, sessionDef, null);
		}

		if (holder.expanderView != null) {
			Themer.applyImageTheme("title", holder.expanderView, sessionDef);
		}

		if (holder.separatorView != null) {
			Themer.applySeparatorTheme(holder.separatorView, sessionDef);
		}
	}

	/**
	 * Update data from RowInfo
	 *
	 * @param baseHolder holds current row views
	 * @param session    updated model object
	 */
	@Override
	public final void bindRow(o.BaseRowInflater.RowHolder baseHolder, final BaseRowInfo session) {

		// Same cast requirements as in applyTheme.
		ViewHolder holder = (ViewHolder) baseHolder;
		Session2RowInfo session2 = (Session2RowInfo) session;

		//update superclass data
		super.bindRow(holder, session2);

		// Despite their names, duration holds fullLineTitle and location holds registered. Both
		// are only tested for emptiness below.
		String hours = session2.start; //start hours
		String end = session2.end; //end hours
		String duration = session2.fullLineTitle; //full line title
		String tag = session2.tag; //tag display value
		String location = session2.registered; //registered

		//allow two subtitle lines when the title fits on one line
		if (holder.title != null && holder.subtitle != null && holder.title.getLineCount() == 1) {
			// TextView.getLineCount returns 0 before layout, so a title that is not yet laid out
			// gets a single subtitle line.
			holder.subtitle.setMaxLines(2);
		} else if (holder.subtitle != null) {
			holder.subtitle.setMaxLines(1);
		}

		//set start time
		if (holder.startView != null) {
			// The view is filled and shown when text is present, and hidden otherwise.
			if (!TextUtils.isEmpty(hours)) {
				holder.startView.setText(hours);
				holder.startView.setVisibility(View.VISIBLE);
			} else {
				holder.startView.setVisibility(View.GONE);
			}
		}

		//set end time
		if (holder.endView != null) {
			// The end view follows the same show-or-hide rule as the start view.
			if (!TextUtils.isEmpty(end)) {
				holder.endView.setText(end);
				holder.endView.setVisibility(View.VISIBLE);
			} else {
				holder.endView.setVisibility(View.GONE);
			}
		}

		// set tag
		if (holder.tagView != null) {
			// Visibility is set in both branches so that a reused view never keeps stale tag text
			// visible.
			if (!TextUtils.isEmpty(tag)) {
				holder.tagView.setText(tag);
				holder.tagView.setVisibility(View.VISIBLE);
			} else {
				holder.tagView.setVisibility(View.GONE);
			}
		}

		//full line title: hide hours layout and move tag below title
		if (!TextUtils.isEmpty(duration)) {
			// A non-empty full-line title hides the hours column and moves the tag under the
			// title.
			if (holder.hoursLayout != null) {
				holder.hoursLayout.setVisibility(View.GONE);
			}

			if (holder.tagView != null) {
				// The tag's layout params must be RelativeLayout.LayoutParams for this cast to
				// succeed.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tagView.getLayoutParams();
				params.addRule(RelativeLayout.BELOW, R.id.title);
				holder.tagView.setLayoutParams(params);

				//place subtitle right of tag
				if (holder.subtitle != null) {
					params = (RelativeLayout.LayoutParams) holder.subtitle.getLayoutParams();
					params.addRule(RelativeLayout.RIGHT_OF, R.id.tag);
					holder.subtitle.setLayoutParams(params);
				}
			}
		} else if (holder.hoursLayout != null) {
			// Without a full-line title, the hours column is made visible again.
			holder.hoursLayout.setVisibility(View.VISIBLE);
		}

		//show/hide checkmark
		if (!TextUtils.isEmpty(location)) {
			// Any non-empty registered text shows the checkmark, whatever its content.
			if (holder.checkmarkView != null) {
				holder.checkmarkView.setVisibility(View.VISIBLE);
			}
		} else {
			if (holder.checkmarkView != null) {
				holder.checkmarkView.setVisibility(View.GONE);
			}
		}

		// The expander is always shown whenever the view exists.
		if (holder.expanderView != null) {
			holder.expanderView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final o.BaseRowInflater.RowHolder createHolder(final View view) {
		// findViewById returns null for ids missing from the inflated layout. Those fields stay
		// null and are skipped by the bind and theme steps.
		ViewHolder holder = new ViewHolder(view);

		holder.title = (TextView) view.findViewById(R.id.title);
		holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
		holder.image = (ImageView) view.findViewById(R.id.image);
		holder.badge = (TextView) view.findViewById(R.id.badge);
		holder.startView = (TextView) view.findViewById(R.id.start);
		holder.endView = (TextView) view.findViewById(R.id.end);
		holder.tagView = (TextView) view.findViewById(R.id.tag);
		holder.hoursLayout = (LinearLayout) view.findViewById(R.id.layout_hours);
		holder.checkmarkView = (ImageView) view.findViewById(R.id.checkmark);
		holder.expanderView = (ImageView) view.findViewById(R.id.expander);
		holder.numberView = (TextView) view.findViewById(R.id.number);
		// The separator and side bar only need background styling, so they are kept as plain View.
		holder.separatorView = view.findViewById(R.id.separator);
		holder.sideBarView = view.findViewById(R.id.side_bar);

		return holder;
	}

	/**
	 * Handles views to be accessed
	 */
	public static final class ViewHolder extends o.SessionRowInflater.SessionViewHolder {
		public ImageView expanderView; /* expander */
		public TextView startView; /* start hours */
		public TextView endView; /* end hours */
		public LinearLayout hoursLayout; /* hours layout */
		public TextView tagView; /* tag */
		public ImageView checkmarkView; //checkmark, shown when registered
		public TextView numberView; //number
		public View separatorView; /* separator */
		public View sideBarView; /* side bar */

		public ViewHolder(final View view) {
			super(view);
		}
	}
}
