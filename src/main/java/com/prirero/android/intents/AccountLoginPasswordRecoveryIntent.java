/*
 * Pulls the reset-password token out of a deep link that the base class has already parsed.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

    public String resetPasswordToken = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            // Uri.getQueryParameter returns null when the parameter is absent, so the field then
            // becomes null instead of keeping its empty default.
            this.resetPasswordToken = uri.getQueryParameter("resetPasswordToken");
        }
    }
}
