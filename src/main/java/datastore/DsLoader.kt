package datastore

/** The app's request client, read by its callers here under this name. */
typealias DsLoader = common.ApiClient
