package common

/** The app's request client, read by its callers here under this name. */
typealias RemoteDataSource = common.ApiClient
