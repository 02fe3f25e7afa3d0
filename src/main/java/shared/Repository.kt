package shared

/** The data sources' repository: the app's request client, read by its callers here under this name. */
typealias Repository = common.ApiClient
