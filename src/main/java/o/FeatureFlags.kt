package o

/** The app's built-in feature switches. */
object FeatureFlags {
    /** Step counting (the steps function through Google Fit) is part of the app. */
    @JvmStatic
    fun isFitnessEnabled(): Boolean = true
}
