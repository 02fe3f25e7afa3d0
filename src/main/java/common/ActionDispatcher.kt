package common

import android.content.Intent
import com.prirero.android.PrireRoActivity
import java.io.Serializable
import o.BroadcastManager

/**
 * Runs an action map (`{method, params}`) on the shown screen: it goes to the activity as a
 * function broadcast ([PrireRoActivity.EXECUTE_FUNCTION], extra "action").
 */
object ActionDispatcher {
    @JvmStatic
    fun dispatch(action: Map<String, Any>) {
        BroadcastManager.getInstance(MainApplication.instance)
            .sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("action", HashMap(action) as Serializable))
    }
}

/** The app's in-process broadcasts, as the view models reach them. */
object Broadcasts {
    @JvmStatic
    fun defaultManager(): BroadcastManager = BroadcastManager.getInstance(MainApplication.instance)
}

/** Items a view model keeps by key between loads; a new list clears them. */
class ItemCache<T> : HashMap<Any, T>()
