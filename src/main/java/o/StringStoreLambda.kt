@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import core.PostFormRequestLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Derives a request path from two strings through a reflective static call, then runs
 * PostFormRequestLambda on the presenter's coroutine context and returns its result. invokeSuspend
 * is a two-state machine. Label 0 does the synchronous work and starts the request. Label 1 takes
 * the result when the request had suspended.
 */
internal class StringStoreLambda(
    private val part1: String,
    private val part2: String,
    private val owner: ConcatBuffer,
    private val extras: Map<*, *>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
        /**
         * Resume point: 0 before the request starts, 1 once it has started and may have suspended.
         */
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            val suspended = COROUTINE_SUSPENDED
            var outcome: Any?
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val part1 = this.part1
                    val part2 = this.part2
                    val requestPath =
                        try {
                            // The helper class comes from HiddenClasses.load with arguments
                            // computed from platform queries. Its static
                            // IconCompatParcelizer(String, String) method turns part1 and part2
                            // into the path, so the receiver is null.
                            val minVolume = AudioTrack.getMinVolume()
                            (
                                HiddenClasses.load(
                                    32 - minVolume.compareTo(0.0f),
                                    View.MeasureSpec.getMode(0).toChar(),
                                    ViewConfiguration.getScrollBarSize() shr 8,
                                ) as Class<*>
                            ).getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                                .invoke(
                                    null,
                                    part1,
                                    part2,
                                ) as String
                        } catch (e: Throwable) {
                            // Method.invoke wraps the target's exceptions in
                            // InvocationTargetException, so the cause is rethrown. Errors raised
                            // before the call have no cause and pass through unchanged.
                            throw e.cause ?: e
                        }
                    val presenter =
                        owner
                            .presenter()
                    val extras = this.extras
                    // Set before starting, because a suspended request resumes this same object
                    // and invokeSuspend dispatches on label.
                    this.label = 1
                    // Runs the request on the presenter's context and resumes this continuation with its result.
                    outcome =
                        suspend {
                            withContext(
                                presenter.context,
                                PostFormRequestLambda(
                                    null,
                                    presenter,
                                    requestPath,
                                    extras,
                                ) as suspend CoroutineScope.() -> Any?,
                            )
                        }.startCoroutineUninterceptedOrReturn(this)
                    // COROUTINE_SUSPENDED means the request will resume this continuation later.
                    // Any other value is the finished result and is returned.
                    if (outcome === suspended) {
                        return suspended
                    }
                }

                // After resumption this returns the request's value or rethrows its failure.
                1 -> outcome = result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return outcome
        }

        /**
         * Each call copies the captured fields into a new instance bound to the given
         * continuation, so label starts at 0 and no run reuses another's label.
         */
        override fun invoke(
            any: Any?,
            any2: Any?,
        ): Any? = (create(any as CoroutineScope, any2 as Continuation<*>) as StringStoreLambda).invokeSuspend(Result.success(Unit))

        override fun create(
            any: Any?,
            continuation: Continuation<*>,
        ): Continuation<Unit> =
            StringStoreLambda(
                part1,
                part2,
                owner,
                extras,
                continuation as Continuation<Any?>,
            ) as Continuation<Unit>
    }
