package o

/** The build the app runs as: its flavor ("dev" and "testlio" are the test builds). */
class BuildEnvironment(private val flavor: String) {
    fun flavor(): String = flavor

    companion object {
        @JvmField
        val CURRENT = BuildEnvironment("prod")
    }
}
