package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * The round placeholder shown for whoever asked a question: one colour for a named participant,
 * grey for an anonymous one.
 */
object ParticipantAvatars {
    @JvmStatic
    fun avatarFor(question: Question): Drawable = round(question.participant != null)

    /** A participant in the viewers list: blue with a name, grey without. */
    @JvmStatic
    fun drawableFor(participant: Participant): Drawable = round(participant.participant != null)

    /** The same, as the viewers list's adapter asks for it. */
    @JvmStatic
    fun create(participant: Participant): Drawable = drawableFor(participant)

    private fun round(named: Boolean): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(if (named) Color.rgb(0x1E, 0x88, 0xE5) else Color.GRAY)
    }
}
