/*
 * Declares an analytics event whose AnalyticsEvent constructor argument is null.
 */
package app

class BaseEvent protected constructor() : AnalyticsEvent(null)
