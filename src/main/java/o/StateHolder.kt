package o

/** The HTTP response cache a session state keeps. */
typealias Cache = okhttp3.Cache

/** The preference store a session state keeps. */
typealias Store = android.content.SharedPreferences

/** A holder of a session's state: its response cache and its preference store. */
interface StateHolder {
    var cache: Cache?
    var store: Store?
}
