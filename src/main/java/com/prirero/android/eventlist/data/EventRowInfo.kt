/*
 * Holds one row of the event list, which is a header, an event or an invitation. Rows are equal
 * and hash alike only by key, whatever their other fields. timeStatus ranks a row by the session's
 * current event, its stage and its times, and findCategory turns that status, or a known
 * invitation, into the row's category.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import java.util.Locale
import common.AppState
import o.LineEndPair
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

open class EventRowInfo : RowInfo {
    enum class StageStatus(private val code: String) {
        PRODUCTION("PRODUCTION"),
        TESTING("TESTING"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromString(v: String?): StageStatus {
                for (e in values()) {
                    if (e.code.equals(v, ignoreCase = true)) {
                        return e
                    }
                }

                return UNKNOWN
            }
        }
    }

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    private var key: String? = null
    @JvmField
    var type: Type? = null

    @JvmField
    var invitation: Invitation? = null
    @JvmField
    var invitationKey: String? = null

    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    var details: String? = null

    /** The account the event was installed from, shown beside it in legacy mode. */
    @JvmField
    var username: String? = null

    @JvmField
    var event: PrireRoEvent? = null
    @JvmField
    var stageStatus: StageStatus? = null

    @JvmField
    var startTime: DateTime? = null
    @JvmField
    var endTime: DateTime? = null
    @JvmField
    var timeZone: DateTimeZone? = null

    constructor(input: String?) {
        // Header rows keep the input unchanged as their key, which headerStatus later reads.
        key = input
        type = Type.HEADER
    }

    constructor(type: Type?, name: String?, key: String?) {
        this.type = type
        // String concatenation turns null parts into "null", so name "a" and key "7" give "a:7",
        // and a null name gives "null:7".
        this.key = name + ":" + key
    }

    override fun hashCode(): Int {
        // Needs a non-null key; the two-part constructor always sets one, the header constructor
        // only when its input is non-null.
        return key!!.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is EventRowInfo) {
            return false
        }

        val info = other
        return key == info.key
    }

    /**
     * Checks run in order and the first match wins: header, then the session's current event by
     * identity, then a TESTING stage, then an unknown start or end, then the clock. A start
     * yesterday and an end tomorrow is neither past nor upcoming, so it gives CURRENT.
     */
    fun timeStatus(): EventListViewModel.EventTimeStatus {
        if (type == Type.HEADER) {
            return EventListViewModel.EventTimeStatus.Companion.headerStatus(key!!)
        }

        if (event != null && AppState.session().hasCurrentEvent()) {
            if (event === AppState.session().currentEvent) {
                return EventListViewModel.EventTimeStatus.SELECTED
            }
        }

        if (stageStatus == StageStatus.TESTING) {
            return EventListViewModel.EventTimeStatus.TESTING
        }

        // Compares by identity with the shared unknown marker; past this check both times must be
        // non-null.
        return if (startTime === PrireRoEvent.UNKNOWN_DATE_TIME || endTime === PrireRoEvent.UNKNOWN_DATE_TIME) {
            EventListViewModel.EventTimeStatus.UNKNOWN
        } else if (endTime!!.isBeforeNow) {
            EventListViewModel.EventTimeStatus.PAST
        } else if (startTime!!.isAfterNow) {
            EventListViewModel.EventTimeStatus.UPCOMING
        } else {
            EventListViewModel.EventTimeStatus.CURRENT
        }
    }

    fun findCategory(categories: LinkedHashMap<String, InvitationResponse.Category?>, invitationsMap: LinkedHashMap<String, LineEndPair<InvitationResponse.Category, EventRowInfo?>?>): InvitationResponse.Category? {
        // Here the current event is matched by eid, not by instance, and the category key is the
        // lowercased status name, so SELECTED looks up "selected".
        if (AppState.session().hasCurrentEvent() && event != null && event!!.eid == AppState.session().currentEvent!!.eid) {
            return categories[timeStatus().name.lowercase(Locale.getDefault())]
        }

        if (invitationKey == null) {
            return categories[timeStatus().name.lowercase(Locale.getDefault())]
        }

        // An invitation row whose key is in the map takes the category paired with it there; any
        // other row falls back to the status lookup.
        return if (invitationsMap[invitationKey] != null) {
            invitationsMap[invitationKey]!!.first
        } else {
            categories[timeStatus().name.lowercase(Locale.getDefault())]
        }
    }

    companion object {
        private const val serialVersionUID: Long = -4495443267116930104L
    }
}
