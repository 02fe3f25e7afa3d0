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
}
