package com.prirero.android.utils.websockets.model

/**
 * Socket events that a web view can listen to, by the name it uses.
 */
enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected");

    companion object {
        @JvmStatic
        fun fromString(type: String?): SignalEventType? = values().firstOrNull { it.type == type }
    }
}
