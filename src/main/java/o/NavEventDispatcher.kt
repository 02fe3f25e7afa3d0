package o

import android.content.Context
import android.content.Intent
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues

/**
 * Runs the targets of a nav doc's events of one type (a function's Success or Fail): each target,
 * rendered with the given values, goes to the shown screen through PrireRoActivity's function
 * broadcast.
 */
object NavEventDispatcher {
    @JvmStatic
    fun dispatch(events: List<NavEvent>?, type: NavEvent.NavEventType, values: RenderValues, context: Context?) {
        if (context == null) return
        events?.filter { it.type == type }?.mapNotNull { it.target }?.forEach {
            BroadcastManager.getInstance(context)
                .sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", TemplateHelper.render(it, values)))
        }
    }
}
