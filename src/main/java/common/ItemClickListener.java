/*
 * Forwards every click to ClickableItem.onClicked with the target given at construction.
 */
package common;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	private ClickableItem target;

	public ItemClickListener(ClickableItem target) {
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		ClickableItem.onClicked(this.target);
	}
}
