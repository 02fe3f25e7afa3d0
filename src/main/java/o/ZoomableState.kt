/*
 * Declares a zoom state that sets a zoom value directly or runs zoom changes at a priority. It
 * also declares a Resolver that hands a zoom ratio to a controller's executor to complete a
 * future.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.RenderValues

interface ZoomableState {
	class Resolver : CallbackToFutureAdapter.Resolver<Any?> {
		var value: ZoomValue? = null
		var controller: ZoomController? = null

		/**
		 * controller must be set first, or the !! throws. Value may be null. The returned string
		 * serves only as the future's debug label.
		 */
		override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
			val currentController = controller!!
			val currentValue = value
			currentController.executor.execute(SetZoomRatioTask(currentController, completer, currentValue))
			return "setZoomRatio"
		}

		companion object {
			@JvmStatic
			fun eventImagePath(event: PrireRoEvent?): String? {
				event ?: throw RuntimeException("PrireRoEvent is Null!")
				val src = AppComponents.contentParser().extractTag("img", event.eventDescription)
				RenderValues.values
				return when {
					src.startsWith("/") -> "/" + event.eid + src
					else -> null
				}
			}
		}
	}

	suspend fun mutate(
		priority: MutatePriority,
		block: suspend ZoomScope.() -> Unit
	)

	fun setZoom(value: Float)
}
