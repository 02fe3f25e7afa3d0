/*
 * Builds a "legal_requirement_evt" analytics event that carries the given text as its requirement
 * property.
 */
package app

class LegalRequirementEvent(value: String) :
        AnalyticsEvent("legal_requirement_evt") {

    init {
        val property = LegalRequirementProperty()
        property.requirement = value
        setProperty(property)
    }
}
