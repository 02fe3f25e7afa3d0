/*
 * Models one bottom navigation entry read from JSON through Jackson, and can keep a live badge
 * value for it. When initBadge finds a "ds" object under the badge node, it converts that object
 * to a DataSource, builds a SourceLoader keyed by the item id, loads the badge once, and registers
 * a receiver so each reload trigger loads it again. Each result reaches the listener together with
 * the item's current position, which is read when a load completes. unregisterItemReload releases
 * the receiver.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import common.CoroutineScopes as AppCoroutines
import o.BroadcastManager
import common.ContextHolder
import common.context

data class BottomNavItem(
  @JsonProperty("_id")
  val id: String = "",
  @JsonProperty("title")
  val title: String = "",
  @JsonProperty("img")
  val imgUrl: String = "",
  @JsonProperty("badge")
  val badgeNode: JsonNode? = null,
  @JsonProperty("actions")
  val actions: List<Map<String, Any>> = arrayListOf()
) : Serializable {

  /**
   * Receives the item's position, the badge number and whether an empty badge should still be
   * shown.
   */
  interface OnBottomNavigationItemReload {
    fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
  }

  var drawable: Drawable? = null

  var ds: DataSource? = null

  private var listener: OnBottomNavigationItemReload? = null

  private var sourceLoader: SourceLoader? = null

  var position: Int = 0

  /**
   * Does nothing when the badge node is missing or has no "ds" field, so the listener and loader
   * stay null and no receiver is registered.
   */
  fun initBadge(listener: OnBottomNavigationItemReload) {
    badgeNode?.let {
      if (it.get("ds") != null) {
        this.listener = listener
        ds = ObjectMapperFactory.mapper().convertValue(badgeNode.path("ds"), DataSource::class.java)
        ds?.let {
          sourceLoader = SourceLoader.forDataSource(it, this.id)
          updateBadgeFromDs()
          registerItemReload(it.reloadTriggers)
        }
      }
    }
  }

  // Reloads the badge whenever one of the data source's reload triggers fires.
  private val badgesReceiver = object : SimpleAppReloadReceiver() {
    override fun onReloadTriggered() {
      updateBadgeFromDs()
    }
  }

  /**
   * Subscribes through the application context with a filter built from the data source's reload
   * triggers.
   */
  private fun registerItemReload(triggers: ReloadTriggers) {
    BroadcastManager.getInstance(ContextHolder.instance.context()).apply {
      registerReceiver(badgesReceiver, AppReloadFilter(triggers))
    }
  }

  /**
   * Passes the same receiver instance that registerItemReload registered.
   */
  fun unregisterItemReload() {
    BroadcastManager.getInstance(ContextHolder.instance.context()).apply {
      unregisterReceiver(badgesReceiver)
    }
  }

  // Loads the first badge value from the data source and hands it to the listener.
  private fun updateBadgeFromDs() {
    // Runs in the application-wide scope, so a load can finish after the screen that holds this
    // item is gone. A null flow or one that emits nothing leaves the badge unchanged.
    AppCoroutines.appScope.launch {
      sourceLoader?.let {
        val badgeFlow = it.load<Badge>()

        val badge = badgeFlow?.firstOrNull()
        badge?.let { listener?.reloadBadge(position, it.badge, it.displayEmptyBadge) }
      }
    }
  }

  companion object {
    private const val serialVersionUID = 8035436846343222708L
  }
}
