package common

/** The scopes blocks launch their loads in: the application scope of [ServiceLocator]. */
object CoroutineScopes {
    @JvmStatic
    val appScope get() = ServiceLocator.applicationScope
}
