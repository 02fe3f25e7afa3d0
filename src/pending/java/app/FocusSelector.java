/*
 * When the field gains focus, selects from the start of its text up to, but not including, the
 * last separator. For example, "12.5" with separator "." selects "12".
 */
package app;

import android.view.View;

public final class FocusSelector implements View.OnFocusChangeListener {
   private InputField inputField;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      InputField field = this.inputField;
      if (hasFocus) {
         String text = field.getText().toString();
         int end = text.lastIndexOf(field.separator);
         // The selection is left unchanged when the separator is absent.
         if (end >= 0) {
            field.setSelection(0, end);
         }
      }
   }

   public FocusSelector(InputField field) {
      this.inputField = field;
   }
}
