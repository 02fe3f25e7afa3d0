package o

/** The app's request client, read by its callers here under this name. */
typealias RequestClient = common.ApiClient
