/*
 * Click listener that flips the control's checkbox to the opposite state, passing true as the
 * second setChecked argument on every click.
 */
package app;

import android.view.View;

public final class CheckToggleListener implements View.OnClickListener {
   private CheckableControl control;

   @Override
   public final void onClick(View view) {
      CheckableControl control = this.control;
      control.setChecked(!control.checkBox.isChecked(), true);
   }

   public CheckToggleListener(CheckableControl control) {
      this.control = control;
   }
}
