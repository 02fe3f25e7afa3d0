package o

import kotlinx.coroutines.CoroutineScope

public final class ErrorNotifyAction(
    private val client: PrireRoSharedWebClientImpl,
    private val onError: (Throwable, Int?) -> Unit,
    private val error: Throwable,
    private val code: Int?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * getAndSet reads and sets the flag in one atomic step, so two concurrent failures cannot both
     * report.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first error is passed on to the caller
        if (!client.errorReported().getAndSet(true)) {
            onError(error, code)
        }
    }
}
