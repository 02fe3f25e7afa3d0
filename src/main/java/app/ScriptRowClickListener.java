/*
 * Click listener that hands its stored script info to ScriptListBinder.onScriptClicked on every
 * click; the clicked view is ignored.
 */
package app;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;

public final class ScriptRowClickListener implements View.OnClickListener {
    private final AppScriptInfo scriptInfo;

    public ScriptRowClickListener(AppScriptInfo appScriptInfo) {
        this.scriptInfo = appScriptInfo;
    }

    @Override
    public final void onClick(View view) {
        ScriptListBinder.onScriptClicked(this.scriptInfo);
    }
}
