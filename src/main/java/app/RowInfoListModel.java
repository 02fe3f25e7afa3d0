/*
 * Specializes NavDocListModel to BaseRowInfo items and passes the renderable nav document and its
 * list of row maps straight to the base constructor.
 */
package app;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.List;
import java.util.Map;

public final class RowInfoListModel extends NavDocListModel<BaseRowInfo> {
    public RowInfoListModel(RenderableNavDoc renderableNavDoc, List<Map<String, Object>> list) {
        super(renderableNavDoc, list);
    }
}
