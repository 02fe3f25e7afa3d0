/*
 * Click listener that hands every click to ActionRenderer.handleClick with the renderer, render
 * values and context captured at construction. The clicked view itself is not passed on.
 */
package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

public final class BomActionClickListener implements View.OnClickListener {
    private ActionRenderer bom;
    private Context context;
    private RenderValues values;

    public BomActionClickListener(ActionRenderer bom, RenderValues values, Context context) {
        this.bom = bom;
        this.values = values;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ActionRenderer.handleClick(this.bom, this.values, this.context);
    }
}
