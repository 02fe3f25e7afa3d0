/*
 * init prepares a renderer from a nav document and row type; preCalculateRow turns one row's
 * render values into its info object.
 */
package common;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public interface RowRenderer<I extends RowInfo> {
	void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType);

	I preCalculateRow(RenderValues renderValues);
}
