package shared

/** Where the agenda's pages find the app's event repository: the one shared [common.ApiClient]. */
object Factories {
    @JvmStatic
    fun defaultRepository(): EventRepository = EventRepository.shared

    /** The app's one contrast mode helper (the conversation details screen's). */
    @JvmStatic
    fun defaultContrastModeHelper(): com.prirero.android.helpers.ContrastModeHelper = common.ServiceLocator.contrastModeHelper()
}
