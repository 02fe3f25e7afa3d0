/*
 * Handles clicks on one color option row. It maps the row's adapter position to a
 * NewPageDialog.ColorOption, stores it on the dialog, and has the dialog refresh the page
 * background for that position.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class ColorOptionClickListener implements View.OnClickListener {
    private NewPageDialog.RemoteActionCompatParcelizer holder;

    public ColorOptionClickListener(final NewPageDialog.RemoteActionCompatParcelizer holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // The position indexes values() directly, so the adapter rows must stay in the same order
        // as the ColorOption constants.
        this.holder.this$0.colorOption = NewPageDialog.ColorOption.values()[this.holder.getAdapterPosition()];
        this.holder.this$0.refreshPageBackgroundColor(this.holder.getAdapterPosition());

    }
}
