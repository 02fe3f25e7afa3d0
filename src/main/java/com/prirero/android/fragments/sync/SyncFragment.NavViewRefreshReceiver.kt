package com.prirero.android.fragments.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
     * Refreshes the fragment's navigation view, if there is one, when the broadcast arrives.
     */
    class NavViewRefreshReceiver(private val fragment: SyncFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Does nothing if the fragment has no navigation view when the broadcast arrives.
            fragment._navView?.refresh()
        }
    }
