package o

/** The app's built-in feature switches. */
object FeatureFlags {
    /** Live pushes (app scripts run at once for the open event) are part of the app. */
    @JvmField
    val isLiveEnabled: Boolean = true

    /** Step counting (the steps function through Google Fit) is part of the app. */
    @JvmStatic
    fun isFitnessEnabled(): Boolean = true
}
