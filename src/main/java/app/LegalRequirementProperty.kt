package app

/** The legal requirement an analytics event is about. */
class LegalRequirementProperty : AnalyticsProperty() {
    var requirement: String? = null
}
