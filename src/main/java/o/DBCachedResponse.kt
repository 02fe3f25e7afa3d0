package o

/**
 * endPoint and appEIDPID are mutable, so changing them alters equals and hashCode.
 */
data class DBCachedResponse(
        var endPoint: String = "",
        var appEIDPID: String = "",
        val paramsHash: Int = 0,
        val responseJson: String? = null) {
    /** The cached body, as the data source loaders read it. */
    fun value(): String? = responseJson

    val body: String? get() = responseJson

    /**
     * Includes the full responseJson, so the output grows with the cached body.
     */
    override fun toString() = "DBCachedResponse(endPoint=$endPoint, appEIDPID=$appEIDPID, paramsHash=$paramsHash, responseJson=$responseJson)"
}
