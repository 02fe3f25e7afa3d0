package o;

import android.view.View;

public final class DescriptionClickListener implements View.OnClickListener {
   private SourceDescription description;
   private String label;
   private String value;

   public DescriptionClickListener(SourceDescription description, String label, String value) {
      this.description = description;
      this.label = label;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      SourceDescription.handleClick(this.description, this.label, this.value);
   }
}
