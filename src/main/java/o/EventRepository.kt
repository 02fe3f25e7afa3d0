package o

/** Callers in this package name the event repository without its package. */
typealias EventRepository = app.EventRepository
