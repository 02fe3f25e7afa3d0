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

public final class PersonRowViewBinder extends BaseRowViewBinder {

	/**
	 * Applies the theme definition to the row views
	 *
	 * @param baseHolder holds current row views
	 * @param session    person row data
	 */
	@Override
	public final void bind(final BaseRowViewBinder.BaseViewHolder baseHolder, final BaseRowInfo session) {

		ViewHolder itemHolder = (ViewHolder) baseHolder;
		PersonRowInfo session2 = (PersonRowInfo) session;

		//bind superclass data
		super.bind(itemHolder, session2);

		//theme definition for this row
		JsonNode sessionDef = getThemeDefinition();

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
				imageView.setBackground(PlaceholderDrawable.Companion.create(PlaceholderText.from(session.placeholderText)));
			}

			// A null URL or the no-photo file is never fetched, so the placeholder remains.
			if (imageUrl != null && !imageUrl.contains("icon.nophoto/file.png")) {
				//load image
				ImageFetcher.fetch(imageUrl, imageView, null, true, new ImageFetcher.Callback() {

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
	public final void update(BaseRowViewBinder.BaseViewHolder baseHolder, final BaseRowInfo session) {
		ViewHolder holder = (ViewHolder) baseHolder;
		PersonRowInfo session2 = (PersonRowInfo) session;

		//update superclass data
		super.update(holder, session2);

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
		if (holder.subtitleView != null) {

			if (!TextUtils.isEmpty(title)) {
				holder.subtitleView.setText(title);
				holder.subtitleView.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleView.setVisibility(View.GONE);
			}
		}


	}

	@Override
	public final BaseRowViewBinder.BaseViewHolder createHolder(final View view) {
		ViewHolder holder = new ViewHolder(view);

		holder.titleView = (TextView) view.findViewById(R.id.title);
		holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
		// This cast requires the layout's image view to be an AvatarImageView.
		holder.imageView = (AvatarImageView) view.findViewById(R.id.image);
		holder.badgeView = (TextView) view.findViewById(R.id.badge);
		holder.position = (TextView) view.findViewById(R.id.position);

		return holder;
	}

	/**
	 * Handles views to be accessed
	 */
	public static final class ViewHolder extends BaseRowViewBinder.BaseViewHolder {
		TextView position;

		public ViewHolder(final View view) {
			super(view);
		}
	}
}
