package shared

/** The event's request repository under the name the agenda pages use: [common.ApiClient]. */
typealias EventRepository = common.ApiClient
