package o;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientClickListener implements AdapterView.OnItemClickListener {
  private MessageComposer owner;

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Assumes every adapter item is a Recipient; any other item type throws ClassCastException
    // here.
    owner.selectRecipient((Recipient) adapterView.getItemAtPosition(position));
  }

  public RecipientClickListener(MessageComposer owner) {
    this.owner = owner;
  }
}
