package o

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import common.MainApplication

/**
 * Set up together with [ViewCache]: when the system runs low on memory, the cached web views are
 * handed to the cache's recycle handler (which leaves the retained ones alone) and the cache is
 * emptied.
 */
object ViewCacheSetup : ComponentCallbacks2 {
    init {
        MainApplication.context.registerComponentCallbacks(this)
    }

    override fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) onLowMemory()
    }

    override fun onLowMemory() {
        val cache = ViewCache.getInstance()
        cache.mViewCache.values.forEach { cache.mRecycleHandler.obtainMessage(0, it).sendToTarget() }
        cache.mViewCache.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
