package common

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/** A reload receiver that only needs to know that one of its triggers was broadcast. */
abstract class ReloadTriggerReceiver : BaseAppReloadReceiver() {
    override fun handleReloadIntent(intent: Intent) {
        onReloadTriggered()
    }

    abstract fun onReloadTriggered()
}
