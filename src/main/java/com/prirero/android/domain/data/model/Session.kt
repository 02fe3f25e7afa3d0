package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The event's session, as the node answers the bootstrap's session request
 * (`o.PrireRoApi.getSession`). No caller reads a field of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Session
