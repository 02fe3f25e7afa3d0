/*
 * Reads the token and email query parameters of a parsed reset-app-lock deep link.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ResetAppLockIntent extends PrireRoIntent {

    public String token = "";
    public String email = "";

    public ResetAppLockIntent(Intent intent) {
        super(intent);
        if (uri != null) {
            // Unlike email, token is assigned unconditionally, so an absent parameter leaves it
            // null rather than empty.
            token = uri.getQueryParameter("token");
            if (uri.getQueryParameter("email") != null) {
                email = uri.getQueryParameter("email");
            }
        }
    }

}
