package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.Invitation
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

/**
 * Makes the event list's rows: an invitation's or an installed event's title, subtitle, dates
 * (epoch seconds; an event's are in its description's "start_date" and "end_date"), time zone,
 * category and stage.
 */
object EventRowMapper {
    fun fromInvitation(invitation: Invitation): EventRowInfo =
        EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid).apply {
            this.invitation = invitation
            invitationKey = invitation.categoryId
            title = text(invitation.title) ?: ""
            subtitle = text(invitation.subtitle) ?: ""
            startTime = DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate))
            endTime = DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate))
            timeZone = invitation.timezone?.let { DateTimeZone.forID(it) }
            stageStatus = EventRowInfo.StageStatus.fromString(invitation.stage)
        }

    fun fromEvent(event: PrireRoEvent?): EventRowInfo =
        EventRowInfo(EventRowInfo.Type.EVENT, event?.eid, event?.pid).apply {
            this.event = event
            val description = event?.eventDescription.orEmpty()
            title = text(description["title"]) ?: event?.eid
            startTime = dateOf(description["start_date"])
            endTime = dateOf(description["end_date"])
            timeZone = event?.timeZoneName?.let { DateTimeZone.forID(it) }
            invitationKey = event?.categoryId
            stageStatus = EventRowInfo.StageStatus.fromString(event?.stage)
        }

    /** A plain text, or a map of language codes to texts read in the app's language. */
    @Suppress("UNCHECKED_CAST")
    private fun text(value: Any?): String? = when (value) {
        is Map<*, *> -> TranslationManager.instance.lookup(value as Map<String, Any>, false)
        null -> null
        else -> value.toString()
    }

    private fun dateOf(seconds: Any?): DateTime =
        (seconds as? Number)?.let { DateTime(TimeUnit.SECONDS.toMillis(it.toLong())) } ?: PrireRoEvent.UNKNOWN_DATE_TIME
}
