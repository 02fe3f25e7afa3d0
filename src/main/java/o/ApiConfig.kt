package o

/**
 * The backend's base URL. It is read from the setting `prirero.api.url` (a system property), or
 * else from `prirero.api.port` on the loopback address, so every run and test talks to this
 * machine. A DS URL chosen in the debug settings takes its place while it is set.
 */
object ApiConfig {
    private var dsUrl = ""

    @JvmStatic
    fun baseUrl(): String = dsUrl.ifEmpty {
        System.getProperty("prirero.api.url")
            ?: ("http://127.0.0.1:" + System.getProperty("prirero.api.port", "8089") + "/api/v1/")
    }

    @JvmStatic
    fun getBaseUrl(): String = baseUrl()

    /**
     * The activation service's URL (the code's activation, the e-mail's). The first commit names no
     * plain path for it: it is hidden as the node's paths are, and its lookup fails as theirs do.
     */
    @JvmStatic
    fun getActivationUrl(): String = throw ClassNotFoundException("the activation path is hidden")

    @JvmStatic
    fun setDsUrl(url: String) {
        dsUrl = url
    }
}
