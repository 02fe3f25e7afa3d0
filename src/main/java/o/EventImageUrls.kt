package o

/** The image of an event at its node's API (`EventListAdapter`'s event rows): `<api>eid/<eid>/image` (a guess). */
object EventImageUrls {
    @JvmStatic
    fun build(apiBase: String, eid: String?): String = apiBase + "eid/" + eid + "/image"
}
