package o

/** The event's remote requests, read by their callers under this name: the event repository. */
typealias EventRemoteDataSource = app.EventRepository
