/*
 * Click listener bound to one navigation bar action; each click passes that action to
 * NavigationBarHost.access$5500, whichever view was clicked.
 */
package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationBarActionClickListener implements View.OnClickListener {
  private NavigationBarAction action;

  public NavigationBarActionClickListener(NavigationBarAction action) {
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    NavigationBarHost.access$5500(action);
  }
}
