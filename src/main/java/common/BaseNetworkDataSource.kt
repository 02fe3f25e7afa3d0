package common

/** The network data sources' base: the API caller with its dispatchers and response handling. */
typealias BaseNetworkDataSource = o.ApiScope

/** The scope the data sources run their requests in: the one locator's application scope. */
typealias ScopeProvider = ServiceLocator

typealias BaseDataSource = o.ApiScope

/** The scope the password requests run in: the one locator's application scope. */
typealias ScopeHolder = ServiceLocator
