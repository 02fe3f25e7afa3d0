package o

import android.content.Context
import androidx.fragment.app.Fragment
import com.prirero.android.models.NavEvent

/**
 * Runs a nav doc's tap events for one of its rows: each event's target, rendered with the row's
 * values, goes to the shown screen as a `prirero://` function ([app.ActionProcessor]).
 */
object NavEventHandler {
    @JvmStatic
    fun handle(specs: List<NavEvent>?, fragment: Fragment?, values: Map<String, Any?>?, context: Context) {
        val targets = specs.orEmpty()
            .filter { it.type == NavEvent.NavEventType.Tap }
            .mapNotNull { event -> event.target?.let { TemplateHelper.render(it, values ?: emptyMap<String, Any?>()) } }
        app.ActionProcessor.process(targets)
    }

    /** [handle] as the side menu's row clicks call it, with their fragment's context (none once it is detached). */
    @JvmStatic
    fun execute(specs: List<NavEvent>?, fragment: Fragment?, values: Map<String, Any?>?, context: Context?) {
        handle(specs, fragment, values, context ?: return)
    }
}
