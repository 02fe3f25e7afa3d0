/*
 * Clears the recipient field of the NewMessageNavView passed to the constructor each time the
 * watched view loses focus; gaining focus leaves the text untouched.
 */
package o;

import android.view.View;

public final class FocusClearListener implements View.OnFocusChangeListener {
  private NewMessageNavView builder;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    NewMessageNavView messageBuilder = this.builder;
    if (!hasFocus) {
      messageBuilder.getViews().getRecipientField().setText("");
    }
  }

  public FocusClearListener(NewMessageNavView messageBuilder) {
    this.builder = messageBuilder;
  }
}
