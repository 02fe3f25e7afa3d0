/*
 * Holds bottom navigation state: loadItems builds a flow of BottomNavItem lists from a
 * SourceLoader and exposes it as LiveData. Each emitted list goes through initBadges, which sets
 * positions by index and registers this model for badge reloads; reloadBadge turns those callbacks
 * into BadgeEvent posts. A broadcast receiver on the source's reload triggers unregisters item
 * reloads and asks the loader to reload. onCleared reads lateinit state, so loadItems must run
 * first.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.prirero.android.appreload.AppReloadFilter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.watkins.R
import common.ActionDispatcher
import o.BroadcastManager
import common.Broadcasts
import common.ItemCache
import o.LineEndPair
import common.Logs
import o.MutableLiveResult
import common.ViewModelBase

class BottomNavigationViewModel(private val broadcastManager: BroadcastManager = Broadcasts.defaultManager()) :
    ViewModelBase(),
    BottomNavItem.OnBottomNavigationItemReload {

    /**
     * Set by loadItems; the receiver reloads through it, so a broadcast before loadItems would
     * throw.
     */
    private lateinit var sourceLoader: SourceLoader

    var currentPosition: Int = 0

    private lateinit var navItems: LiveData<List<BottomNavItem>>
    /**
     * Cleared by BottomNavItemsFlowCollector before every list it emits.
     */
    internal val itemCache = ItemCache<Void>()

    val badgeEvents = MutableLiveResult<BadgeEvent>()

    /**
     * Loads the items of [loader]'s data source (given in place, or fetched as JSON text); on the
     * source's reload triggers they load again.
     */
    fun loadItems(loader: SourceLoader): LiveData<List<BottomNavItem>> {
        sourceLoader = loader
        broadcastManager.registerReceiver(receiver, AppReloadFilter(loader.dataSource.reloadTriggers))
        // A non-null in-place source is decoded directly; otherwise the loader's string output is
        // parsed as JSON.
        val items = if (loader.dataSource.source != null) {
            flow { DecodeSourceLambda(loader, BottomNavItemsListTypeRef()).invoke(this) }
        } else {
            TypedFlow(loader.load<String>(), BottomNavItemsTypeRef())
        }
        // catch logs an upstream failure and ends the flow normally, so the error does not escape
        // into the LiveData's coroutine, and no further lists arrive after it.
        navItems = BottomNavItemsFlow(items.catch { Logs.error(it) }, this).asLiveData()
        return navItems
    }

    fun unregisterItemReloads() {
        navItems.value?.forEach { it.unregisterItemReload() }
    }

    fun initBadges(navItems: List<BottomNavItem>): List<BottomNavItem> {
        navItems.forEachIndexed { idx, item ->
            item.run {
                initBadge(this@BottomNavigationViewModel)
                position = idx
            }
        }
        return navItems
    }

    override fun onCleared() {
        super.onCleared()
        broadcastManager.unregister(receiver)
        unregisterItemReloads()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logs.debug("update received")
            // Item reload hooks are dropped before reloading, so the outgoing items stop reporting
            // badges.
            unregisterItemReloads()
            sourceLoader.reload(false)
        }
    }

    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        // Example: value 0 with displayEmptyBadge false posts Remove; value 0 with true posts Show
        // with 0.
        if (value > 0 || displayEmptyBadge) {
            badgeEvents.post(BadgeEvent(BadgeEvent.Event.Show, position, value))
        } else {
            badgeEvents.post(BadgeEvent(BadgeEvent.Event.Remove, position))
        }
    }

    data class BadgeEvent(val event: Event, val position: Int, val value: Int = 0) {
        enum class Event {
            Show,
            Remove
        }
    }

    companion object {

        var selectedTab = R.id.fragment_home

        val navDirections = hashMapOf<Int, NavDirectionsType>()

        val tabIds = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )

        @JvmStatic
        fun addTabParams(bottomNavItem: BottomNavItem) {
            bottomNavItem.actions.forEach {
                // Each action gets _tab_id set to the item's position, e.g. "2", before it is
                // dispatched.
                PrireRoFunction.addParam(it, LineEndPair("_tab_id", bottomNavItem.position.toString()))
                ActionDispatcher.dispatch(it)
            }
        }
    }
}
