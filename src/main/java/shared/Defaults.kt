package shared

import kotlinx.coroutines.CoroutineScope

/** What a source loader starts with: the app's coroutine scope and the app's data repository. */
object Defaults {
    val scopes = Scopes

    object Scopes {
        fun getAppScope(): CoroutineScope = common.ServiceLocator.applicationScope
    }

    fun repository(): Repository = Repository.shared
}
