package shared

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A screen's reload receiver: each reload broadcast it registered for ([AppReloadFilter]) notifies
 * it; a screen that takes notification payloads or changed documents overrides their hooks.
 */
abstract class SimpleReloadReceiver : BaseAppReloadReceiver() {
    abstract fun onNotify()

    open fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {}

    open fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {}

    override fun handleReloadIntent(intent: Intent) = onNotify()
}
