package core

/** The app's request client, read by its callers here under this name. */
typealias Api = common.ApiClient
