/*
 * Forwards each AdapterView item click to OptionPicker.select with the stored picker, the parent
 * and the position; the view and row id are unused.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

public final class TypeReference implements AdapterView.OnItemClickListener {
    private OptionPicker picker;

    public TypeReference(OptionPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        OptionPicker.select(picker, parent, position);
    }
}
