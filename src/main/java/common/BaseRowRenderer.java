/*
 * Builds the common row info. preCalculateRow delegates to buildRowInfo, which gets a fresh info
 * object with render values attached from the parent. It then fills title, subtitle, badge,
 * images, scale mode and background image by rendering templates of those names, and converts any
 * swipe_actions value into a list of SwipeAction. Subclasses supply their own info type through
 * createInfoObject.
 */
package common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowRenderer<I extends BaseRowInfo> extends AbstractRowRenderer {
	@Override
	protected RowInfo createInfoObject() {
		return newRowInfo();
	}

	@Override
	public RowInfo preCalculateRow(RenderValues renderValues) {
		return buildRowInfo(renderValues);
	}

	public I buildRowInfo(RenderValues renderValues) {
		// Calls super.preCalculateRow, not this class's override, which would loop back into
		// buildRowInfo.
		BaseRowInfo baseRowInfo = (BaseRowInfo) super.preCalculateRow(renderValues);
		baseRowInfo.title = renderString(renderValues, "title");
		baseRowInfo.subtitle = renderString(renderValues, "subtitle");
		baseRowInfo.badge = renderString(renderValues, "badge");
		baseRowInfo.image = renderString(renderValues, "img");
		baseRowInfo.placeholderImage = renderString(renderValues, "placeholder_img");
		baseRowInfo.imageScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"));
		baseRowInfo.backgroundImage = renderString(renderValues, "background_img");
		Object obj = renderValues.get("swipe_actions");
		if (obj != null) {
			baseRowInfo.swipeActions = ObjectMapperFactory.getObjectMapper().convertValue(obj,
					new TypeReference<List<SwipeAction>>() {
					});
		}
		return (I) baseRowInfo;
	}

	protected I newRowInfo() {
		return (I) new BaseRowInfo();
	}
}
