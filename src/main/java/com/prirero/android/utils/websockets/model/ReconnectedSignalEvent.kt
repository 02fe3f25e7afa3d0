package com.prirero.android.utils.websockets.model

/**
 * A web view's wish to hear when the socket connects again: the app script at appScriptPath runs
 * with eventType "reconnected".
 */
data class ReconnectedSignalEvent(val appScriptPath: String)
