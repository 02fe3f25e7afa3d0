package core

/** A cached response of the local store, read by the slot loaders under this name (its body is `value()`). */
typealias ValueHolder = o.DBCachedResponse
