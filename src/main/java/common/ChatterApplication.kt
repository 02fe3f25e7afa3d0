package common

/** The application's scope under the name the slider block uses: [ServiceLocator.applicationScope]. */
object ChatterApplication {
    @JvmStatic
    val coroutineScope get() = ServiceLocator.applicationScope
}
