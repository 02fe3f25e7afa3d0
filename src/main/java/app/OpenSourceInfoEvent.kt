/*
 * Builds a "nav_evt" navigation event with the fixed navigation id "open_source_info" and no
 * document data.
 */
package app

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceInfoEvent : NavBaseEvent("nav_evt") {

    init {
        val property = NavProperty()
        property.navId = "open_source_info"
        setProperty(property)
    }
}
