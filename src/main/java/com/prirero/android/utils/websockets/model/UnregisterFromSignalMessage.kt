package com.prirero.android.utils.websockets.model

import org.json.JSONObject

/**
 * Stops the signals of one type for this socket. toString() is the text frame that goes over the
 * socket.
 */
data class UnregisterFromSignalMessage(val type: String) {
    override fun toString(): String =
        JSONObject().put("action", "unregisterFromSignal").put("type", type).toString()
}
