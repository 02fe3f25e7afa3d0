/*
 * Handles the IME done action for an InputField. It calls a helper on the view, reports a value to
 * an optional listener and clears the field's focus. The reported value is the parsed text, or the
 * field's default value when the text is null. Any other action returns false, so the event is not
 * consumed.
 */
package app;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pspdfkit.internal.ce;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
   private InputField inputField;
   private InputField.ValueSetListener valueSetListener;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      InputField field = this.inputField;
      InputField.ValueSetListener listener = this.valueSetListener;
      boolean handled;
      // 6 is the IME "done" action.
      if (actionId == 6) {
         ce.c(view);
         // The listener may be null; in that case focus is still cleared and the action is still
         // consumed.
         if (listener != null) {
            Editable text = field.getText();
            listener.onValueSet(field, text == null ? field.defaultValue : field.parseValue(text.toString()));
         }

         field.clearFocus();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public EditorActionHandler(InputField field, InputField.ValueSetListener listener) {
      this.inputField = field;
      this.valueSetListener = listener;
   }
}
