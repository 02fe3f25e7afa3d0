package o

import org.json.JSONObject

/**
 * A named analytics event whose values come as [EventParams] (the shared document, the search):
 * added, they become the properties the analytics service sends; sent, the event goes to the
 * app's trackers ([EventTracker]).
 */
open class ParamsEvent(name: String) : JsonPropsEvent(name, JSONObject()) {
    fun addParams(params: EventParams) {
        params.writeTo(props)
    }

    fun send(params: EventParams) {
        addParams(params)
        EventTracker.getInstance().track(this)
    }
}

/**
 * The values of a [ParamsEvent]: the document's id (`document_id`) and whether the search is the
 * old agenda's (`is_old_agenda`, as the service reports searches); a value left unset is not sent.
 */
class EventParams {
    @JvmField
    var documentId: String? = null

    @JvmField
    var enabled: Boolean? = null

    fun writeTo(json: JSONObject) {
        documentId?.let { json.put("document_id", it) }
        enabled?.let { json.put("is_old_agenda", it) }
    }
}
