package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the reload broadcasts that a screen or block registered for through [AppReloadFilter]. */
abstract class BaseAppReloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        handleReloadIntent(intent)
    }

    abstract fun handleReloadIntent(intent: Intent)

    // What a reload broadcast carries (o.ReloadReceiver, o.DelayedUpdateHandler): a changed
    // document (extra "doc"), an in-app notification (its name the action, its data the extra
    // "data", InAppNotificationIntent) or a web view's notification ("webview:notify" with
    // "webview:data", SignalFunction).
    fun isDocumentChanged(intent: Intent): Boolean = intent.hasExtra("doc")

    @Suppress("UNCHECKED_CAST")
    fun getChangedDocument(intent: Intent): HashMap<String, Any> = intent.getSerializableExtra("doc") as HashMap<String, Any>

    fun isInAppNotificationFired(intent: Intent): Boolean = intent.hasExtra("data")

    fun getInAppNotificationName(intent: Intent): String = intent.action.orEmpty()

    @Suppress("UNCHECKED_CAST")
    fun getInAppNotificationData(intent: Intent): HashMap<String, Any> =
        (intent.getSerializableExtra("data") as? HashMap<String, Any>) ?: HashMap()

    fun isWebViewNotificationFired(intent: Intent): Boolean = intent.action == "webview:notify"

    @Suppress("UNCHECKED_CAST")
    fun getWebViewNotificationData(intent: Intent): HashMap<String, Any> =
        (intent.getSerializableExtra("webview:data") as? HashMap<String, Any>) ?: HashMap()
}
