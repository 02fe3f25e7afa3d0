/*
 * Runs web-side signal commands against the shared SignalBus mapping, picked by the name
 * parameter. Listener commands act only when both type and listenerId are present, and sendSignal
 * needs a signal map. Added signal listeners forward each received signal as a local broadcast,
 * and reconnect event listeners are stored under a key joined from type and listenerId. Unknown
 * names are ignored, and exceptions are reported, not thrown.
 */
package com.prirero.android.functions

import android.content.Intent

import androidx.fragment.app.Fragment

import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType

import common.ErrorLog
import common.SignalBus
import app.SignalListener

import java.util.HashMap

class SignalFunction : PrireRoFunction() {
    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"
    private var signalKey = "signal"
    private var typeKey = "type"
    private var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(fragment: Fragment) {
        val signalBusMapper = SignalBus.mapping()
        try {
            // An absent parameter map counts as empty, so name is null and no branch runs.
            val parameters = parameters ?: emptyMap<String, Any?>()
            val type = parameters[typeKey] as? String
            val listenerId = parameters[listenerIdKey] as? String
            val signal = parameters[signalKey] as? Map<String, Any?>
            val name = parameters[nameKey]

            when (name) {
                // Signal listener
                addSignalListenerKey -> if (type != null && listenerId != null) {
                    signalBusMapper.addListener(object : SignalListener(listenerId, type) {
                        override fun onSignalReceived(signal: Map<String, Any>) {
                            super.onSignalReceived(signal)
                            // Each forwarded signal goes out as a webview:notify broadcast whose
                            // webview:data extra carries the signal and the listener id, so the
                            // receiver can route it to the right listener.
                            val broadcastIntent = Intent("webview:notify")
                            val params = HashMap<String, Any>()
                            params[signalKey] = signal
                            params[listenerIdKey] = listenerId
                            broadcastIntent.putExtra("webview:data", params)
                            SignalBus.broadcaster().sendBroadcast(broadcastIntent)
                        }
                    })
                }
                removeSignalListenerKey -> if (type != null && listenerId != null) {
                    // Removal passes a new listener built only from listenerId and type, with no
                    // overrides, to identify the one to drop.
                    signalBusMapper.removeListener(object : SignalListener(listenerId, type) {})
                }
                // Signal Event listener
                addEventListenerKey -> if (type != null && listenerId != null) {
                    val signalType = SignalEventType.fromString(type)
                    // Only the reconnected event type is stored; other event types are accepted
                    // but ignored.
                    if (signalType == SignalEventType.RECONNECTED){
                        val reconnectedListener = ReconnectedSignalEvent(listenerId)
                        // Key example: type "reconnected" with listenerId "a1" gives
                        // "reconnecteda1", and removal rebuilds the same joined key.
                        signalBusMapper.reconnectedEvents[type + listenerId] = reconnectedListener
                    }
                }
                removeEventListenerKey -> if (type != null && listenerId != null) {
                    // An unknown type maps to an empty string, so the when below matches nothing.
                    val signalType = SignalEventType.fromString(type)?.type ?: ""
                    when(signalType){
                        "reconnected" -> signalBusMapper.reconnectedEvents.remove(type + listenerId)
                    }
                }
                sendSignalKey -> if (signal != null) { signalBusMapper.sendSignal(signal) }
            }
        } catch (e: Exception) {
            ErrorLog.report(e)
        }
    }
}
