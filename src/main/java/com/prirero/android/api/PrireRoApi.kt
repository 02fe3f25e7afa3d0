package com.prirero.android.api

/** The app's API names that the notification scheduler reads. */
object PrireRoApi {
    /** Document kinds ("fp_type"): a notification can hold local notifications under this key. */
    enum class FpType(val value: String) {
        LocalNotification("local_notification")
    }
}
