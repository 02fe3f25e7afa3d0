/*
 * Dialog button listener that, on any click, passes its stored handler, view and account to
 * AccountsHandler.handleAccountClick; which button was pressed is not consulted.
 */
package app;

import android.content.DialogInterface;
import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class AccountClickListener implements DialogInterface.OnClickListener {
    private DBAccount account;
    private View view;
    private AccountsHandler handler;

    public AccountClickListener(AccountsHandler handler, View view, DBAccount account) {
        this.handler = handler;
        this.view = view;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountsHandler.handleAccountClick(handler, view, account);
    }
}
