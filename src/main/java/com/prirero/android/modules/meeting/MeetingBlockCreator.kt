/*
 * Fills a meeting block's view from its MeetingContent: title, location, date, time range, a
 * status badge and a row of participant avatars. setupBlockView drives the content and runs after
 * the superclass setup, so viewHolder and blockContent are in place first. Participants without an
 * image URL get initials on a new AvatarContainer right away. Those with a URL go through
 * ImageLoader, and their MeetingAvatarCallback adds to the same container later, after it is
 * already in the holder's avatar layout. Colours are applied separately in themeBlockView.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.watkins.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import o.AvatarContainer
import o.ContextHolder
import o.ImageLoader
import org.joda.time.DateTime

class MeetingBlockCreator
    : NewBlockCreator<MeetingContent, MeetingBlockCreator.ViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()

        val context = ContextHolder.current()

        viewHolder.titleView?.setText(blockContent.title)

        // The circle is only the background. updateStatusImage later tints it and puts the status
        // icon on top.
        viewHolder.statusImage.background = context.resources.getDrawable(R.drawable.circle,null)

        // Null or empty text makes the view INVISIBLE rather than GONE, so it still holds its
        // place in the layout.
        ViewHolder.setTextOrHide(blockContent.location, viewHolder.locationView)
        ViewHolder.setTextOrHide(getDateFormatted(blockContent), viewHolder.dateView)
        ViewHolder.setTextOrHide(getStartAndEndTimeFormatted(blockContent), viewHolder.timeView )

        val status = blockContent.status
        // The status string is compared case-insensitively with each enum value. Text that matches
        // none of them falls back to UNKNOWN.
        val statusType : MeetingStatusType = MeetingStatusType.values().find { it.value.equals(status, true) } ?: MeetingStatusType.UNKNOWN

        updateStatusImage(statusType)

        addParticipantsAvatar(AvatarContainer(context), blockContent.participants)
        return this
    }

    // Every type other than YES and NO, UNKNOWN included, gets the same orange question-mark badge
    // as MAYBE.
    fun updateStatusImage(meetingStatusType: MeetingStatusType) = when (meetingStatusType) {
        MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(R.color.light_green, R.drawable.ic_check)
        MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(R.color.red, R.drawable.ic_cross)
        MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(R.color.orange, R.drawable.ic_question_mark)
        else -> setBackgroundTintAndImageDrawable(R.color.orange, R.drawable.ic_question_mark)
    }

    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = ContextHolder.current()
        // The colour resource is resolved to a single colour, which becomes the tint for every
        // view state.
        viewHolder.statusImage?.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.statusImage?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }



    fun getStartAndEndTimeFormatted(blockContent: MeetingContent) : String? {
        // Both times are seconds since the epoch. If either one is zero or negative, the result is
        // null and the time view is hidden. For example, a startTime of 3600 becomes 3,600,000 ms.
        if (blockContent.startTime > 0L && blockContent.endTime > 0L) {
            val startTime  = TimeUnit.SECONDS.toMillis(blockContent.startTime)
            val endTime  = TimeUnit.SECONDS.toMillis(blockContent.endTime)

            // Joda's DateTime built from an instant uses the default time zone, so the hours and
            // minutes are local time.
            val startTh = DateTime(startTime)
            val endTh  = DateTime(endTime)
            return formatTime(startTh.hourOfDay, startTh.minuteOfHour) + " - " +
                    formatTime(endTh.hourOfDay, endTh.minuteOfHour)
        }
        return null
    }

    fun getDateFormatted(blockContent: MeetingContent) : String? {
        // Only the start time is used. It is formatted in the default locale's LONG date style, so
        // a meeting that runs past midnight still shows its start date.
        if (blockContent.startTime > 0L) {
            return SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).format(
                Date(
                    TimeUnit.SECONDS.toMillis(
                        blockContent.startTime
                    )
                )
            )
        }
        return null
    }

    fun formatTime(hours: Int, minutes: Int) : String {
        return String.format("", hours, minutes)
    }

    // Image requests run asynchronously. The container is put into the layout straight after they
    // start, before any image arrives, and the callbacks fill it in later.
    fun addParticipantsAvatar(container : AvatarContainer,
                                      participants: List<MeetingParticipant>
    ) {
        for (participant in participants) {
            if (participant.imageUrl.isBlank()) {
                container.setInitials(getNameAndLastNameInitials(participant))
            } else {
                ImageLoader.load(participant.imageUrl, container.context,
                    Int.MIN_VALUE, Int.MIN_VALUE,
                    MeetingAvatarCallback(container, participant))
            }
        }
        updateParticipantsContainerLayout(container)
    }


    // Clearing the layout first means setting the block up again replaces the old container
    // instead of adding a second one next to it.
    fun updateParticipantsContainerLayout(container : AvatarContainer) {
        viewHolder.avatarLayout?.removeAllViews()
        viewHolder.avatarLayout?.addView(container)
    }


    // Two letters need both name and lastName to be non-blank. Otherwise the first letter of
    // fullName is used alone, and "?" is returned when that is blank too. For example, "ana" and
    // "ruiz" give "AR".
    fun getNameAndLastNameInitials(participant: MeetingParticipant) : String {
        if (!participant.name.isBlank() && !participant.lastName.isBlank()) {
            return participant.name[0].uppercaseChar().toString() + participant.lastName[0].uppercaseChar()
        } else if (!participant.fullName.isBlank()) {
            return participant.fullName[0].uppercaseChar().toString()
        }
        return "?"
    }

    // The same "title" directive with a Foreground1 fallback is applied to the title, the location
    // view (returned by view()), the date and the time. The block background uses Background3.
    override fun themeBlockView(): MeetingBlockCreator {
        Themer.apply(
            "title", viewHolder.titleView,
            blockDirectives, ContrastModeColor.Foreground1
        )

        Themer.apply(
            "title", viewHolder.view(),
            blockDirectives, ContrastModeColor.Foreground1
        )

        Themer.apply(
            "title", viewHolder.dateView,
            blockDirectives, ContrastModeColor.Foreground1
        )

        Themer.apply(
            "title", viewHolder.timeView,
            blockDirectives, ContrastModeColor.Foreground1
        )

        Themer.applyBackground(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
        return this
    }

    // Each child view is looked up once, when the holder is built. @JvmField lets Java callers
    // read these as plain fields without getters.
    class ViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {

        override val blockTitleId: Int get() = R.id.titleTextView

        @kotlin.jvm.JvmField
        val locationView: TextView = blockViewGroup.findViewById(R.id.locationTextView)


        @kotlin.jvm.JvmField
        val dateView : TextView = blockViewGroup.findViewById(R.id.dateTextView)

        @kotlin.jvm.JvmField
        val timeView : TextView = blockViewGroup.findViewById(R.id.timeTextView)

        @kotlin.jvm.JvmField
        val statusImage : ImageView = blockViewGroup.findViewById(R.id.statusImageView)


        @kotlin.jvm.JvmField
        val avatarLayout : LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        fun view() : TextView {
            return locationView
        }

        companion object {

            /**
             * An empty string counts the same as null here, so blank content never leaves a
             * visible empty label.
             */
            fun setTextOrHide(text: String?, view: TextView) {
                var visibility = View.VISIBLE
                val shownText = text?.takeIf { it.isNotEmpty() }
                if (shownText != null) {
                    view.text = shownText
                } else {
                    visibility = View.INVISIBLE
                }
                view.visibility = visibility
            }

        }
    }
}
