/*
 * Base receiver that sorts a reload intent into one of three subclass callbacks: a changed
 * document, notification data, or a plain notify.
 */
package o;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class ReloadReceiver extends BaseAppReloadReceiver {
    protected abstract void onDocumentChanged(HashMap<String, Object> hashMap);

    protected abstract void onNotify();

    protected void onNotificationData(String str, HashMap<String, Object> hashMap) {
    }

    @Override
    public void handleReloadIntent(Intent intent) {
        // Checks run in this order and only the first match is handled; web view notifications
        // reuse the in-app notification name but take the web view data, and anything unmatched
        // calls onNotify.
        if (isDocumentChanged(intent)) {
            onDocumentChanged(getChangedDocument(intent));
        } else if (isInAppNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getInAppNotificationData(intent));
        } else if (isWebViewNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getWebViewNotificationData(intent));
        } else {
            onNotify();
        }
    }
}
