package shared

/** Where the agenda's pages find the app's event repository: the one shared [common.ApiClient]. */
object Factories {
    @JvmStatic
    fun defaultRepository(): EventRepository = EventRepository.shared
}
