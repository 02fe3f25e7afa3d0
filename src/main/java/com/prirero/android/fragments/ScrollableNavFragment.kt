package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.navdoc.NavDoc

import o.BroadcastManager
import common.ErrorLogger
import common.NavViewBinder

/*
 * Scrolls the list back to the top when a local broadcast reports a tap on the already active
 * bottom navigation item. The receiver is only registered while the fragment is resumed.
 * */
abstract class ScrollableNavFragment<ND : NavDoc, V : NavViewBinder<*, *>> : NavFragment<ND, V>() {

    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Failures are logged rather than thrown out of onReceive().
            try {
                scrollToTop()
            } catch (e: Exception) {
                ErrorLogger.logError(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BroadcastManager.getInstance(requireContext()).registerReceiver(
            scrollToTopReceiver, IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")
        )
    }

    override fun onPause() {
        // Unregistering before super.onPause() mirrors registering after super.onResume(), so
        // broadcasts are only handled while the fragment is resumed.
        BroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        val token = ScrollToTopToken(requireContext())
        token.targetPosition = 0
        // A null recycler view or layout manager means no scroll happens.
        getRecyclerView()?.layoutManager?.startSmoothScroll(token)
    }

    protected abstract fun getRecyclerView(): RecyclerView?

}
