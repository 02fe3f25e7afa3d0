/*
 * Renders banner rows by loading the row's background image when one is set. Theming sets the
 * overlay alpha and the border stroke color. The overlay alpha is the theme's banner_overlay_alpha
 * read as a percent, 0.2 by default, or 0 when there is no image. The border uses the
 * contrast-mode Background4 color whenever the appearance is not Default, and otherwise the
 * theme's background_color, which defaults to white.
 */
package common;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class BannerRowRenderer extends o.BaseRowInflater {
	private final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();

	@Override
	public final void bindRow(o.BaseRowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
		super.bindRow(holder, baseRowInfo);
		if (!TextUtils.isEmpty(baseRowInfo.backgroundImage)) {
			ImageLoader.loadImage(baseRowInfo.backgroundImage, holder.backgroundImage, null);
		}
	}

	@Override
	public final void applyTheme(o.BaseRowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
		super.applyTheme(holder, baseRowInfo);
		if (!TextUtils.isEmpty(baseRowInfo.backgroundImage)) {
			// A value of 35 becomes 35 / 100.0f, giving alpha 0.35; the float cast keeps it from
			// being integer division.
			if (themedRowNode().has("banner_overlay_alpha")) {
				holder.backgroundOverlay
						.setAlpha((float) themedRowNode().get("banner_overlay_alpha").asInt()
								/ 100.0f);
			} else {
				holder.backgroundOverlay.setAlpha(0.2f);
			}
		} else {
			holder.backgroundOverlay.setAlpha(0.0f);
		}
		String backgroundColor = themedRowNode().has("background_color")
				? themedRowNode().get("background_color").asText("#ffffffff")
				: "#ffffffff";
		int contrastEnabled;
		ContrastModeHelper contrastModeHelper = this.contrastModeHelper;
		if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
			contrastEnabled = 1;
		} else {
			contrastEnabled = 0;
		}
		((StrokedView) holder.itemView.findViewById(com.prirero.watkins.R.id.border))
				.setStrokeColor(ColorStateList
						.valueOf(contrastEnabled != 0
								? contrastModeHelper.getColor(ContrastModeColor.Background4, -1)
								: ThemeHelper.getInstance().getColor(backgroundColor).intValue()));
	}
}
