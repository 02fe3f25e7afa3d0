package app

import common.ServiceLocator

/** The application's scope under the name the list block uses: [ServiceLocator.applicationScope]. */
object AppScopes {
    @JvmStatic
    val applicationScope get() = ServiceLocator.applicationScope
}
