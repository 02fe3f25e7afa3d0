/*
 * Removes a recipient chip on click: the recipient stored in the chip's tag moves from the chosen
 * set back to the candidates, and the chip view leaves the panel's container.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

public final class RecipientChipRemover implements View.OnClickListener {

    private RecipientSelection selection;
    private ViewGroup chip;

    @Override
    public final void onClick(View view) {
        RecipientSelection recipientSelection = this.selection;
        View chipView = this.chip;
        // The chip's tag must hold its Recipient, or this cast fails.
        Recipient recipient = (Recipient)chipView.getTag();
        recipientSelection.chosen.remove(recipient);
        recipientSelection.candidates.add(recipient);
        recipientSelection.owner.panel.chipContainer.removeView(chipView);
    }

    public RecipientChipRemover(RecipientSelection recipientSelection, ViewGroup viewGroup) {
        this.selection = recipientSelection;
        this.chip = viewGroup;
    }
}
