/*
 * Forwards every click on its view to retry on the MessageItem given at construction.
 */
package o;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
  private MessageItem target;

  public RetryClickListener(MessageItem messageItem) {
    this.target = messageItem;
  }

  @Override
  public final void onClick(View view) {
    target.retry();
  }
}
