package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * The round placeholder shown for whoever asked a question: one colour for a named participant,
 * grey for an anonymous one.
 */
object ParticipantAvatars {
    @JvmStatic
    fun avatarFor(question: Question): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(if (question.participant == null) Color.GRAY else Color.rgb(0x1E, 0x88, 0xE5))
    }
}
