package shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What a source loader starts with: the app's coroutine scope and the app's data repository. */
object Defaults {
    val scopes = Scopes

    object Scopes {
        private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        fun getAppScope(): CoroutineScope = appScope
    }

    fun repository(): Repository = Repository.shared
}
