/*
 * Forwards a click to the onEditClicked callback of the wrapped EditableItem's listener.
 */
package o;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    private EditableItem name;

    @Override
    public final void onClick(View view) {
        this.name.listener.onEditClicked();
    }

    public EditClickListener(EditableItem name) {
        this.name = name;
    }
}
