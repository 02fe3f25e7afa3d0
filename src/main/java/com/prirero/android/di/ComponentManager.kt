/*
 * Ties app-wide services to the application's lifecycle callbacks. onStart registers a
 * connectivity receiver, prepares the session buffer, queues a reset marker when an event is
 * loaded, starts observing session state and schedules work. onStop unregisters the receiver and
 * removes the observer. It then releases the player repository and the session buffer, marks the
 * app as no longer in the foreground, clears the raw payload and runs the on-hide app scripts.
 * Session state changes go to a ComponentRefreshObserver built with this manager. Both onStart and
 * network changes reset the tracking mapping's properties and flag a refresh when a tracker
 * exists.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager
import o.ComponentRefreshObserver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.RenderValues
import common.MainApplication as AppContextHolder
import common.AppLifecycleObserver
import o.AppLockState
import common.AppState
import common.BufferReset
import common.ComponentFactory
import common.ConnectivityReceiver
import o.FragmentLifecycleOwner
import common.Prefs
import common.RawPayload
import o.PlayerRepository as Repository
import common.ResetMarker
import common.Scheduler
import common.SessionBuffer
import common.PrireRoSession
import common.TrackingMapping

/**
 * Connects app-wide components to the application's foreground and background lifecycle.
 */
class ComponentManager private constructor(
    private val appScriptsExecutor: AppScriptsExecutor,
    private val session: PrireRoSession,
    private val sessionBuffer: SessionBuffer,
    private val mapping: TrackingMapping
) : AppLifecycleObserver  {

    /**
     * Takes all four dependencies from ComponentFactory.
     */
    constructor() : this(
        appScriptsExecutor = ComponentFactory.appScriptsExecutor(),
        session = ComponentFactory.session(),
        sessionBuffer = ComponentFactory.buffer(),
        mapping = ComponentFactory.mapping()
    )

    /**
     * Kept as a single instance so that removeObserver in onStop removes exactly the observer
     * added in onStart.
     */
    private val stateObserver = ComponentRefreshObserver(this)
    /**
     * AppState's held value is cleared at creation and again on each resume.
     */
    override fun onCreate(owner: FragmentLifecycleOwner) {
        val state = AppState.holder().value
        state.clear()
    }

    override fun onStart(owner: FragmentLifecycleOwner) {

        // Paired with unregisterReceiver in onStop, because Android throws when a receiver that
        // was never registered is unregistered.
        AppContextHolder.context().registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        sessionBuffer.prepare()
        restorePayload()

        session.stateLiveData.observeForever(stateObserver)
        Scheduler.schedule()

        mapping.setProperties(null)
        // needsRefresh is set only when a tracker exists; with no tracker, only the properties are
        // reset.
        if (mapping.tracker != null) {
            mapping.needsRefresh = true
        }
    }

    override fun onPause(owner: FragmentLifecycleOwner) {

    }

    override fun onResume(owner: FragmentLifecycleOwner) {
        AppState.holder().value.clear()
    }

    override fun onStop(owner: FragmentLifecycleOwner) {

        AppContextHolder.context().unregisterReceiver(connectivityReceiver)
        session.stateLiveData.removeObserver(stateObserver)
        // A missing repository makes onStop throw here, so the cleanup steps after this line do
        // not run.
        val repository = Repository.instance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.release()
        sessionBuffer.release()
        val lockState = AppLockState.instance()
        Prefs.remove("appLockTime")
        // Removing the stored lock time and clearing isInForeground mark the app as backgrounded.
        lockState.isInForeground = false
        restorePayload()
        val payload = RawPayload.instance()
        payload.queue.clear()
        payload.current = null
        mapping.log("going in background!")
        appScriptsExecutor.executeOnHideAppScripts()
        RawPayload.instance().reset()

    }

    override fun onDestroy(owner: FragmentLifecycleOwner) {
    }


    /**
     * Queues a reset marker when an event is loaded and the payload is not busy.
     */
    private fun restorePayload() {
        if (session.hasCurrentEvent) {
            val payload = RawPayload.instance()
            val reset: BufferReset = ResetMarker()

            // With no current event, or when the payload rejects the marker or is busy, nothing is
            // queued.
            if (RawPayload.canAccept(reset) && RawPayload.isBusy().not()) {
                payload.enqueue(entry = reset)
            }
        }
    }


    private val connectivityReceiver = ConnectivityReceiver(object :  ConnectivityReceiver.Listener {

        override fun onNetworkAvailable() {
        }

        override fun onIpAddress(ip: String) {
            RenderValues.setValue("ip_address", ip)
        }

        override fun onNetworkLost() {
        }

        // Repeats the tracking refresh from onStart, so a network change while the app is started
        // also resets the properties and flags a refresh.
        override fun onNetworkChanged() {
            mapping.setProperties(null)
            if (mapping.tracker != null) {
                mapping.needsRefresh = true
            }
        }
    })

    companion object {
        /** The session's state changed (`ComponentRefreshObserver`): the on-show app scripts run. */
        @JvmStatic
        fun refresh(manager: ComponentManager) = manager.appScriptsExecutor.executeOnShowAppScripts()
    }
}
