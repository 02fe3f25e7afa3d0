/*
 * Click listener that ignores the clicked view and passes its stored KeyTypeHolder to
 * KeyTypeHolder.Companion.handleClick.
 */
package o;

import android.view.View;

public final class ClickKeyTypeListener implements View.OnClickListener {
    private KeyTypeHolder keyType;

    public ClickKeyTypeListener(KeyTypeHolder keyType) {
        super();
        this.keyType = keyType;
        return;
    }

    @Override
    public final void onClick(View v) {
        KeyTypeHolder.Companion.handleClick(this.keyType);
    }
}
