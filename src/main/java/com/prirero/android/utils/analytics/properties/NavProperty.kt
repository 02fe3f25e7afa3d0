package com.prirero.android.utils.analytics.properties

import app.AnalyticsProperty

/** The nav (screen) an analytics event is about, and the document it shows. */
class NavProperty : AnalyticsProperty() {
    var navId: String? = null
    var documentId: String? = null
    var documentType: String? = null
    var doNotTrack: Boolean = false
    var connectionStatus: String? = null
    var duration: Long = 0
    var dsType: String? = null
    var asPath: String? = null
    var requestUrl: String? = null

    /** Whether the device was online, as the "connection_status" value ([connectionStatus]) the analytics service sends. */
    var connectionMode: ConnectionModeType?
        get() = ConnectionModeType.values().firstOrNull { it.value == connectionStatus }
        set(mode) {
            connectionStatus = mode?.value
        }

    enum class ConnectionModeType(val value: String) {
        ONLINE("online"), OFFLINE("offline");

        companion object {
            @JvmStatic
            fun from(connected: Boolean): ConnectionModeType = if (connected) ONLINE else OFFLINE
        }
    }

    /** The nav id and do-not-track flag under the names the analytics service reads. */
    val id: String? get() = navId
    val skipTracking: Boolean get() = doNotTrack
}
