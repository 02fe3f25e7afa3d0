package com.prirero.android.utils.analytics.properties

import app.AnalyticsProperty
import com.prirero.android.models.ActivationInfo

/**
 * A login attempt an analytics event is about: how the user activated (the activation type), the
 * login method, whether it succeeded, and the error code.
 */
class LoginProperty : AnalyticsProperty() {
    var activationType: ActivationInfo.Type? = null
    var method: String? = null
    var state: State? = null
    var code: Int? = null

    enum class State(val value: String) {
        Ok("ok"),
        Ko("ko")
    }
}
