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

    /** A changed document comes as the extra "doc"; an in-app notification as its name (the action) and "data". */
    protected fun isDocumentChanged(intent: Intent): Boolean = intent.hasExtra("doc")

    protected fun isInAppNotificationFired(intent: Intent): Boolean = intent.hasExtra("data")

    @Suppress("UNCHECKED_CAST")
    protected fun getChangedDocument(intent: Intent): HashMap<String, Any>? =
        intent.getSerializableExtra("doc") as HashMap<String, Any>?

    @Suppress("UNCHECKED_CAST")
    protected fun getInAppNotificationData(intent: Intent): HashMap<String, Any>? =
        intent.getSerializableExtra("data") as HashMap<String, Any>?

    protected fun getInAppNotificationName(intent: Intent): String? = intent.action

    /** A web view's notification (o.ReloadReceiver): "webview:notify" with its data as "webview:data" (SignalFunction). */
    protected fun isWebViewNotificationFired(intent: Intent): Boolean = intent.action == "webview:notify"

    @Suppress("UNCHECKED_CAST")
    protected fun getWebViewNotificationData(intent: Intent): HashMap<String, Any>? =
        intent.getSerializableExtra("webview:data") as HashMap<String, Any>?
}
