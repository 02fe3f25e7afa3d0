/*
 * Sends a device status report for the current event. updateDeviceStatusDocument checks a shared
 * enable flag and reads the current event. requestDeviceStatus then starts a coroutine on the IO
 * dispatcher, which builds the event's status URL through nodeApiEventUrl, loads it with the
 * device parameters and closes the result. Failures inside the coroutine are logged as warnings
 * and are not thrown to the caller. The dispatcher sits in a mutable field so that setIoDispatcher
 * can replace it before requests are made.
 */
package com.prirero.android.models

import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import common.AppInfo
import common.AppLog
import app.AppServices
import common.ClassResolver
import common.DeviceIdentity.UdidStore
import common.DeviceInfo
import common.RemoteUrlLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.sign

object DeviceStatus {

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    /**
     * Every launch in requestDeviceStatus uses this dispatcher, and setIoDispatcher can replace
     * it. A replacement affects only requests launched after the change.
     */
    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument(): Unit {
        val sharedDataFacade = common.SharedDataFacade
        // When reporting is disabled, no event is read and no coroutine is started.
        if (!sharedDataFacade.isDeviceStatusEnabled())
            return
        val event = sharedDataFacade.getCurrentEvent()
        requestDeviceStatus(event)
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent): Unit {
        // Returns at once, and the request runs later in the application-wide scope, so it is not
        // tied to the caller's lifecycle.
        AppServices.applicationScope.launch(defaultIoDispatcher) {
            try {
                val url = getDeviceStatusEndpoint(prireRoEvent)
                val deviceRemoteURLLoader = createRemoteUrlLoader(url, emptyMap())
                // The response is closed straight away without being read, because only the
                // request itself matters.
                deviceRemoteURLLoader.load(getDeviceStatusParams()).close()
            } catch (ex: Exception) {
                // Any Exception from building the URL, loading or closing ends here, so a failed
                // report never reaches the caller.
                logWarning(ex)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>): RemoteUrlLoader {
        return RemoteUrlLoader(deviceStatusEndpoint, headers)
    }

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String {
        // A null node URL or event id becomes an empty string before the URL is built.
        return nodeApiEventUrl(prireRoEvent.nodeUrl.orEmpty(), prireRoEvent.eid.orEmpty())
    }

    /**
     * All values are strings keyed by the parameter names that the loader sends.
     */
    fun getDeviceStatusParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["platform"] = platformName()
        params["device"] = deviceLongName()
        params["device_id"] = udId()
        params["app_version"] = appVersion()
        params["os_version"] = osVersion()
        params["system_locale"] = systemDefaultLocaleString()
        return params
    }

    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        val eventUrl: String?
        try {
            // The event URL builder is resolved reflectively at runtime
            val classId = 31 - TextUtils.lastIndexOf("", '0', 0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The base URL comes from a static read(String, String) method on the class that
            // ClassResolver returns for arguments computed from platform calls. The node URL and
            // event id are passed to it unchanged.
            eventUrl = (ClassResolver.resolve(
                classId,
                (globalActionKeyTimeout.sign - 1).toChar(),
                -1 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflective invoke wraps anything thrown by read, so the underlying cause is rethrown
            // when there is one.
            throw e.cause ?: e
        }
        // The fixed status path is appended to whatever read returned.
        return eventUrl + DEVICES_STATUS_ENDPOINT
    }

    fun platformName(): String {
        return "android"
    }

    fun deviceLongName(): String {
        return DeviceInfo.getDeviceLongName()
    }

    fun udId(): String {
        return UdidStore.getUdid()
    }

    fun appVersion(): String {
        return AppInfo.Companion.getAppVersion()
    }

    fun osVersion(): String {
        return DeviceInfo.getOsVersion()
    }

    fun systemDefaultLocaleString(): String {
        return DeviceInfo.getSystemDefaultLocaleString()
    }

    /**
     * Only coroutines launched after this call use the new dispatcher.
     */
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        AppLog.warn(throwable)
    }
}
