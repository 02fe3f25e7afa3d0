package com.prirero.android.appreload.intents

import android.content.Intent

/**
 * The broadcast of an in-app notification: its name is the action (a reload trigger that screens
 * and blocks register for), its data the extra "data".
 */
class InAppNotificationIntent(name: String?, data: HashMap<String, Any>?) : Intent(name) {
    init {
        putExtra("data", data)
    }
}
