/*
 * Runs a failure callback with (error, value) from a two-argument suspend lambda, guarded by the
 * owner's done flag. invoke builds a fresh copy through create, and invokeSuspend fires only for
 * the first run that flips that flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class OnceFailureLambda(
    private val owner: ConcatBuffer,
    private val callback: Function2<Any?, Any?, Any?>,
    private val error: Throwable?,
    private val value: Int?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
        override fun create(
            any: Any?,
            continuation: Continuation<*>,
        ): Continuation<Unit> =
            OnceFailureLambda(
                owner,
                callback,
                error,
                value,
                continuation as Continuation<Any?>,
            ) as Continuation<Unit>

        override fun invoke(
            any: Any?,
            any2: Any?,
        ): Any? = (create(any as CoroutineScope, any2 as Continuation<*>) as OnceFailureLambda).invokeSuspend(Result.success(Unit))

        override fun invokeSuspend(result: Result<Any?>): Any? {
            result.getOrThrow()
            // The callback fires only when the flag was false before this call. Any run that
            // checks the same owner's flag later finds it true and does nothing.
            if (!owner.doneFlag().getAndSet(true)) callback.invoke(error, value)
            return Unit
        }
    }
