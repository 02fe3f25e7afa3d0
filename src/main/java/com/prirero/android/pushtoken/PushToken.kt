package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The push engine's answer to a token registration (`o.PrireRoApi.postPushToken`). No caller
 * reads a field of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PushToken
