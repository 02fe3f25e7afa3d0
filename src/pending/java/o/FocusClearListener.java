package o;

import android.view.View;

public final class FocusClearListener implements View.OnFocusChangeListener {
  private MessageComposer builder;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    MessageComposer messageBuilder = this.builder;
    // The search text is cleared only when focus leaves; gaining focus keeps it.
    if (!hasFocus) {
      messageBuilder.views.recipientSearch.setText("");
    }
  }

  public FocusClearListener(MessageComposer messageBuilder) {
    this.builder = messageBuilder;
  }
}
