/*
 * Builds a "login_evt" analytics event whose LoginProperty records the activation type, login
 * method, state and optional numeric code.
 */
package app

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class LoginEvent @JvmOverloads constructor(
    type: ActivationInfo.Type?,
    method: String,
    state: LoginProperty.State?,
    code: Int? = null
) : AnalyticsEvent("login_evt") {

    init {
        val property = LoginProperty()
        property.activationType = type
        property.method = method
        property.state = state
        property.code = code
        super.setProperty(property)
    }
}
