package o

/** A plain HTTP exchange, as the event list filter's request helper uses it. */
object HttpClient {
    /** A response's status code and its body text. */
    class HttpResponse(val status: Int, val contents: String?)
}
