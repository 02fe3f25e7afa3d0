/*
 * Builds row info for session rows on top of the base renderer. init must run first: it picks
 * mustache templates for the row's session type, stores the pagination templates and records
 * whether the type is Master. The pre-calculation and build paths both funnel into createRowInfo,
 * which adds a pagination key and, for Master rows only, an expanded flag.
 */
package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;
import common.BaseRowRenderer;

public class SessionRowRenderer<I extends BaseSessionRowInfo> extends BaseRowRenderer {
    private boolean isMasterType;
    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;

    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        return createRowInfo(renderValues);
    }

    @Override
    public BaseRowInfo buildRowInfo(RenderValues renderValues) {
        return createRowInfo(renderValues);
    }

    public I createRowInfo(RenderValues renderValues) {
        BaseSessionRowInfo baseSessionRowInfo = (BaseSessionRowInfo) super.buildRowInfo(renderValues);
        // The key comes from resolving the pagination template key against this row's values;
        // paginationTemplates stays null until init runs, so init must come before any row is
        // built.
        baseSessionRowInfo.paginationKey = PaginationKeys.resolve(this.paginationTemplates.getKey(), renderValues);
        renderValues.get("agenda_type");
        if (this.isMasterType) {
            // Boolean.valueOf gives true only for the text "true", ignoring case; any other
            // rendered text, including null, gives false.
            baseSessionRowInfo.expanded = Boolean.valueOf(renderString(renderValues, "expanded"));
        }
        return (I) baseSessionRowInfo;
    }

    @Override
    public void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType) {
        SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromRenderType(rowRenderType);
        setMustacheTemplates(renderableNavDoc.getRenderInfo(sessionType.renderType).getMustacheTemplates());
        this.paginationTemplates = renderableNavDoc.getRenderInfo().getPaginationTemplates();
        this.isMasterType = sessionType == SessionsNavFragment.SessionType.Master;
    }
}
