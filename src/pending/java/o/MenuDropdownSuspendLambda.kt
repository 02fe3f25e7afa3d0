/*
 * Schedules action on the ContextScheduler taken from the current coroutine context.
 */
package o

import kotlin.coroutines.coroutineContext

suspend fun <T> MenuDropdownSuspendLambda(action: (Any?) -> T): T =
    ContextScheduler.of(coroutineContext).schedule(action)
