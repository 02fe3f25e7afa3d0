/*
 * Inflates session rows, picking each row's theme node from its render type and the nav document's
 * override for that session type.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionRowInflater<H extends SessionRowInflater.SessionViewHolder, I extends BaseSessionRowInfo> extends BaseRowInflater<H, I> {

    public static class SessionViewHolder extends BaseRowInflater.RowHolder {
        public SessionViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected final com.fasterxml.jackson.databind.JsonNode themedRowNode() {
        // The render type is mapped to a session type so the nav document can supply that type's
        // override, which is passed with the row node to the theme's row lookup.
        return ThemeHelper.getInstance().getTheme().getRow(getRowRenderType(), nodeOrMissing(), getNavDoc().getSessionRowThemeOverride(SessionsNavFragment.SessionType.fromRenderType(getRowRenderType())));
    }
}
