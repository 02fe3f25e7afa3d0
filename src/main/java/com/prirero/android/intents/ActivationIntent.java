/*
 * Takes the whole query string of a parsed deep link, upper-cased, as the activation code.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ActivationIntent extends PrireRoIntent {

    public String activationCode = "";

    public ActivationIntent(Intent intent) {
        super(intent);
        if (uri.getQuery() != null) {
            activationCode = uri.getQuery().toUpperCase();
        }
    }

}
