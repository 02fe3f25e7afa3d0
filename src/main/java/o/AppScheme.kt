package o

/** The URL scheme of the app's own links (functions, activation links): "prirero". */
object AppScheme {
    val scheme: String = "prirero"
}
