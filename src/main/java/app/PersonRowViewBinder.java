package app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.watkins.R;

public final class PersonRowViewBinder extends o.BaseRowInflater {

	/**
	 * Applies the theme definition to the row views
	 *
	 * @param baseHolder holds current row views
	 * @param session    person row data
	 */
	@Override
	public final void applyTheme(final o.BaseRowInflater.RowHolder baseHolder, final BaseRowInfo session) {

		ViewHolder itemHolder = (ViewHolder) baseHolder;
		PersonRowInfo session2 = (PersonRowInfo) session;

		//bind superclass data
		super.applyTheme(itemHolder, session2);

		//theme definition for this row
		JsonNode sessionDef = themedRowNode();

		//apply data
		if (itemHolder.position != null) {
			Themer.applyTheme("body", itemHolder.position, sessionDef, null);
		}
	}

	/**
	 * Calls when need to bind image in row
	 *
	 * @param imageUrl  image to load
	 * @param imageView target view
	 * @param rowInfo   row data
	 * @param debugInfo second source, the image is cleared when both are empty
	 */
	@Override
	public final void bindImage(final String imageUrl, final ImageView imageView, final BaseRowInfo rowInfo, final String debugInfo) {
		PersonRowInfo session = (PersonRowInfo) rowInfo;

		// With both sources empty, the image is cleared and the method returns without changing
		// visibility.
		if (imageView != null && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(debugInfo)) {
			imageView.setImageBitmap(null);

			return;
		}

		if (imageView != null) {
			imageView.setVisibility(View.VISIBLE);

			//no placeholder wanted: clear image
			if (imageView.getTag(R.id.no_placeholder) != null) {
				imageView.setImageBitmap(null);

				return;
			}

			if (imageView != null && session != null) {
				// The placeholder is set as the background, so it stays visible until a fetched
				// bitmap covers it.
				imageView.setBackground(AvatarPlaceholders.Factory.create(Initials.of(session.placeholderText)));
			}

			// A null URL or the no-photo file is never fetched, so the placeholder remains.
			if (imageUrl != null && !imageUrl.contains("icon.nophoto/file.png")) {
				//load image
				ImageLoader.load(imageUrl, imageView, null, true, new ImageLoader.Listener() {

					@Override
					public final void onLoadingFailed(final Exception e) {
						// Failure handling is left to the callback's default behaviour.
						super.onLoadingFailed(e);
					}
				}, null, 32);
			}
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
		ViewHolder holder = (ViewHolder) baseHolder;
		PersonRowInfo session2 = (PersonRowInfo) session;

		//update superclass data
		super.bindRow(holder, session2);

		//position text
		String title = session2.position;

		//set position view
		if (holder.position != null) {

			// An empty position hides the view instead of showing blank text.
			if (!TextUtils.isEmpty(title)) {
				holder.position.setText(title);
				holder.position.setVisibility(View.VISIBLE);
			} else {
				holder.position.setVisibility(View.GONE);
			}
		}

		// The same local now holds the subtitle.
		title = session2.subtitle;

		//set subtitle view
		if (holder.subtitle != null) {

			if (!TextUtils.isEmpty(title)) {
				holder.subtitle.setText(title);
				holder.subtitle.setVisibility(View.VISIBLE);
			} else {
				holder.subtitle.setVisibility(View.GONE);
			}
		}


	}

	@Override
	public final o.BaseRowInflater.RowHolder createHolder(final View view) {
		ViewHolder holder = new ViewHolder(view);

		holder.title = (TextView) view.findViewById(R.id.title);
		holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
		holder.image = (ImageView) view.findViewById(R.id.image);
		holder.badge = (TextView) view.findViewById(R.id.badge);
		holder.position = (TextView) view.findViewById(R.id.position);

		return holder;
	}

	/**
	 * Handles views to be accessed
	 */
	public static final class ViewHolder extends o.BaseRowInflater.RowHolder {
		TextView position;

		public ViewHolder(final View view) {
			super(view);
		}
	}
}
