/*
 * Adds the clicked adapter item to the NewMessageNavView given at construction by casting it to
 * Recipient, so the list's adapter must hold only Recipient items or the cast throws.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientClickListener implements AdapterView.OnItemClickListener {
  private NewMessageNavView owner;

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    owner.addRecipient((Recipient) adapterView.getItemAtPosition(position));
  }

  public RecipientClickListener(NewMessageNavView owner) {
    this.owner = owner;
  }
}
