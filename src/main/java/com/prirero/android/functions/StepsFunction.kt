package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues
import common.AppLog
import common.ServiceLocator
import kotlinx.coroutines.launch
import o.NavEventDispatcher
import o.StepManager

/**
 * The steps function: reads the steps taken between its "from" and "to" (epoch seconds) through
 * StepManager and hands the count to its "on" events, as the other functions hand their results:
 * the Success targets are rendered with {from, to, steps}, the Fail targets with {error}.
 */
class StepsFunction : PrireRoFunction() {

    override fun execute(frg: Fragment) {
        val params = getParameters(StepsParams::class.java) ?: return
        val context = frg.context?.applicationContext
        ServiceLocator.applicationScope.launch {
            try {
                val result = StepManager.getStepCount(params.from, params.to)
                NavEventDispatcher.dispatch(params.navEvents, NavEvent.NavEventType.Success, RenderValues(result), context)
            } catch (e: Exception) {
                AppLog.warn(TAG, "Steps not read: " + e.message)
                NavEventDispatcher.dispatch(params.navEvents, NavEvent.NavEventType.Fail, RenderValues(mapOf("error" to e.message)), context)
            }
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class StepsParams {
        @JsonProperty("from")
        var from: Long = 0

        @JsonProperty("to")
        var to: Long = 0

        @JsonProperty("on")
        var navEvents: List<NavEvent>? = null
    }
}
