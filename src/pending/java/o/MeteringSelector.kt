/*
 * Declares a contract for producing a MenuNode from three MenuNode inputs, either at a computed
 * delay or through a fallback, plus a resolver that starts focus-and-metering work. The resolver's
 * three lateinit fields must all be set before attachCompleter runs, which passes them with the
 * completer to a task on the controller's executor.
 */
package o

import android.util.Rational
import androidx.concurrent.futures.CallbackToFutureAdapter

interface MeteringSelector<V : MenuNode> {
    fun delayFor(first: V, second: V, third: V): Long

    fun createFrom(delay: Long, first: V, second: V, third: V): V

    fun isValid(): Boolean

    fun withDelay(delay: Long, first: V, second: V, third: V): V

    fun fallback(first: V, second: V, third: V): V

    class MeteringResolver : CallbackToFutureAdapter.Resolver<Any> {
        lateinit var factory: FocusMetering.ViewModelLazyFactory
        lateinit var controller: MeteringController
        lateinit var rational: Rational

        @Override
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
            // Reading the lateinit fields here throws if any was never assigned, before any work
            // is scheduled.
            val prepared = controller
            val meteringFactory = factory
            val ratio = rational
            // Completing the future is left to the task that receives the completer, not to this
            // method.
            prepared.executor.execute(
                MeteringTasks.MeteringTask(prepared, completer, meteringFactory, ratio)
            )
            // Debug tag of the resulting future
            return "startFocusAndMetering"
        }

        companion object {
            // Applies withDelay at the delay computed for the same three values
            @JvmStatic
            fun <V : MenuNode> read(
                end: MeteringSelector<V>,
                menu: V,
                menu1: V,
                menu2: V
            ): V {
                return end.withDelay(end.delayFor(menu, menu1, menu2), menu, menu1, menu2)
            }
        }
    }
}
