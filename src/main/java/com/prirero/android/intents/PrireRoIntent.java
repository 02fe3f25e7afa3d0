/*
 * Parses an incoming intent's data URI and classifies it as a deep link of this app; subclasses
 * read their query parameters from the protected uri field once this constructor has run. A link
 * is accepted when its scheme equals the DeepLinkConfig scheme or the literal prirero, and its
 * authority selects the type.
 */
package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import o.DeepLinkConfig;
import o.Logger;

public class PrireRoIntent extends Intent {

    private static final String TAG = PrireRoIntent.class.getSimpleName();

    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW
    }

    protected Uri uri;
    public boolean isPrireRoLink;
    public PrireRoIntentType type;

    /**
     * Only the implicit no-argument Intent constructor runs, so the given intent's action and
     * extras are not copied into this object.
     */
    public PrireRoIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            try {
                uri = Uri.parse(intent.getData().toString());
                // Links with any other scheme return here, leaving isPrireRoLink false and type
                // null, though uri stays set.
                if (!DeepLinkConfig.config.getScheme().equals(uri.getScheme()) && !"prirero".equals(uri.getScheme())) {
                    return;
                }
                isPrireRoLink = true;
                switch (uri.getAuthority()) {
                    case "act":
                        type = PrireRoIntentType.ACTIVATION;
                        break;
                    case "invite":
                        type = PrireRoIntentType.INVITATION;
                        break;
                    case "resetAppLock":
                        type = PrireRoIntentType.RESET_APP_LOCK;
                        break;
                    case "resetLock":
                        type = PrireRoIntentType.RESET_EVENT_LOCK;
                        break;
                    case "password-reset":
                        type = PrireRoIntentType.PASSWORD_RECOVERY;
                        break;
                    default:
                        type = PrireRoIntentType.UNKNOW;
                        break;
                }
            } catch (Exception e) {
                Logger.error(TAG, "Unable to parse activation code from intent data", e);
            }
        }
    }

}
