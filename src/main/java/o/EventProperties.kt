package o

/** The properties an analytics event carries (`o.NamedAnalyticsEvent`). */
interface EventProperties

/** Properties kept by name; a new one is empty. */
class EventPropertyMap : LinkedHashMap<String, Any?>(), EventProperties
