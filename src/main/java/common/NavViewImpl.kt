package common

/** A nav screen's view driver, under the name the sessions load task uses. */
typealias NavViewImpl = app.NavDocController<*, *>

/** A task run for its callbacks, under the name the sessions load task uses. */
typealias TaskBase = o.BackgroundTask
