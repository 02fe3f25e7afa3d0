/*
 * Base for row renderers. init stores the nav document's mustache template map, and
 * preCalculateRow creates the subclass's info object and attaches the render values to it.
 * renderString then renders a named template against that map and those values, so init has to run
 * first.
 */
package common;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

public abstract class AbstractRowRenderer<I extends RowInfo> implements RowRenderer<I> {
	private Map<String, Object> mustacheTemplates;

	protected abstract I createInfoObject();

	@Override
	public void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType) {
		setMustacheTemplates(renderableNavDoc.getMustacheTemplates());
	}

	@Override
	public I preCalculateRow(RenderValues renderValues) {
		I rowInfo = createInfoObject();
		rowInfo.renderValues = renderValues;
		return rowInfo;
	}

	protected String renderString(RenderValues renderValues, String str) {
		// Passes the map stored by init, which stays null until init has run.
		return o.TemplateHelper.render(str, getMustacheTemplates(), renderValues);
	}

	protected Map<String, Object> getMustacheTemplates() {
		return this.mustacheTemplates;
	}

	protected void setMustacheTemplates(Map<String, Object> map) {
		this.mustacheTemplates = map;
	}
}
