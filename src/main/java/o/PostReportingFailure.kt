package o

// Sends a POST request and reports any failure instead of propagating it
internal suspend fun postReportingFailure(
    client: ApiClient,
    path: String,
    params: Map<*, *>,
    headers: Map<*, *>,
    authenticated: Boolean
) {
    // The response is discarded. A failed request is reported, and the function returns normally
    // instead of throwing.
    try {
        client.request("POST", path, params, headers, authenticated)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
