package com.prirero.android.utils.websockets.model

import org.json.JSONObject

/**
 * Asks the signal server to deliver the signals of one type to this socket. toString() is the
 * text frame that goes over the socket.
 */
data class RegisterToSignalMessage(val type: String) {
    override fun toString(): String =
        JSONObject().put("action", "registerToSignal").put("type", type).toString()
}
