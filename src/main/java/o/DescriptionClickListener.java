/*
 * Routes a view click to one of two handlers: with a DescriptionPanel the click goes to
 * DescriptionPanel.onDescriptionClicked, otherwise the stored description, label and value go to
 * SourceDescription.handleClick.
 */
package o;

import android.view.View;

public final class DescriptionClickListener implements View.OnClickListener {
   private SourceDescription description;
   private String label;
   private String value;
   // The description panel's click (o/DescriptionClickListener.2); null for a source's.
   private DescriptionPanel panel;

   public DescriptionClickListener(SourceDescription description, String label, String value) {
      this.description = description;
      this.label = label;
      this.value = value;
   }

   public DescriptionClickListener(DescriptionPanel descriptionPanel) {
      this.panel = descriptionPanel;
   }

   @Override
   public final void onClick(View view) {
      // The three-argument constructor leaves panel null, so a non-null panel marks the
      // single-argument form.
      if (this.panel != null) {
         DescriptionPanel.onDescriptionClicked(this.panel);
         return;
      }
      SourceDescription.handleClick(this.description, this.label, this.value);
   }
}
