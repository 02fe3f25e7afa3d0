/*
 * Click listener that ignores the clicked view and calls DescriptionPanel's static
 * onDescriptionClicked with the panel given at construction.
 */
package o;

import android.view.View;

public final class DescriptionClickListener implements View.OnClickListener {
    private DescriptionPanel description;

    public DescriptionClickListener(DescriptionPanel descriptionPanel) {
        this.description = descriptionPanel;
    }

    @Override
    public final void onClick(View view) {
        DescriptionPanel.onDescriptionClicked(this.description);
    }
}
