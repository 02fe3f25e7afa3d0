package o

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** The app's [TokenProvider]: the push token, from the token source's cached client or a fresh fetch (as `PushTokenManager.buildParams`). */
class PushTokenProvider : TokenProvider {
    override fun fetchToken(): Task<String> {
        val tokenSource = FcmTokenSource.instance
        tokenSource.cachedClient?.let { return it.cachedTokenTask() }
        val source = TaskCompletionSource<String>()
        tokenSource.executor.execute(TokenFetchTasks.FetchTokenRunnable(tokenSource, source))
        return source.task
    }
}
