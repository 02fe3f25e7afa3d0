package common

import android.content.Context
import android.content.Intent
import o.BroadcastManager

/**
 * The event data replicated onto this device (its documents, shared.LocalDocuments). [flush] hands what
 * has been replicated on to the screens: it announces [DATA_REPLICATED], on which the screens that show
 * those documents (the side menu) read them again.
 */
class ReplicationService(private val context: Context) {
    fun flush() {
        BroadcastManager.getInstance(context).sendBroadcast(Intent(DATA_REPLICATED))
    }

    companion object {
        const val DATA_REPLICATED = "event_data_replicated_and_calculated"
    }
}
