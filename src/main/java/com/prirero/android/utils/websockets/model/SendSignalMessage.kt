package com.prirero.android.utils.websockets.model

import org.json.JSONObject

/**
 * Sends a signal (a map with a "type") to every socket registered to its type. toString() is the
 * text frame that goes over the socket.
 */
data class SendSignalMessage(val signal: Map<String, Any?>) {
    override fun toString(): String =
        JSONObject().put("action", "sendSignal").put("signal", JSONObject.wrap(signal)).toString()
}
