/*
 * Forwards a click to AccountViewBinder's static onAccountClicked with the binder, view and
 * account captured at construction, ignoring the view passed to onClick.
 */
package o;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class AccountClickListener implements View.OnClickListener {
    private AccountViewBinder binder;
    private View targetView;
    private DBAccount account;

    public AccountClickListener(AccountViewBinder binder, View view, DBAccount account) {
        this.binder = binder;
        this.targetView = view;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        AccountViewBinder.onAccountClicked(this.binder, this.targetView, this.account);
    }
}
