package o

/** An error the event list shows: its code and the translation key of its message. */
data class ErrorEvent(val code: Int, val key: String)
