/*
 * Copies the invitationToken and email query parameters of a parsed deep link into public fields.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent {

    public String invitationToken = "";
    public String email = "";

    public InvitationIntent(Intent intent) {
        super(intent);
        // Each field is assigned only when its parameter exists, so an absent one keeps the
        // empty-string default instead of null.
        if (uri.getQueryParameter("invitationToken") != null) {
            invitationToken = uri.getQueryParameter("invitationToken");
        }
        if (uri.getQueryParameter("email") != null) {
            email = uri.getQueryParameter("email");
        }
    }

}
