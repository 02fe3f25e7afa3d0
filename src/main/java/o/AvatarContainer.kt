package o

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of participant avatars: a loaded image each, or a participant's initials; it keeps count
 * of the images added and the id of the last one.
 */
class AvatarContainer(context: Context) : LinearLayout(context) {
    var avatarCount = 0
    var lastAvatarId = 0

    val avatarContext: Context get() = context

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
    }

    private val avatarSize: Int get() = (32 * resources.displayMetrics.density).toInt()

    fun avatarLayoutParams(): LayoutParams = LayoutParams(avatarSize, avatarSize)

    fun setInitials(initials: String) {
        val view = TextView(context)
        view.text = initials
        view.gravity = Gravity.CENTER
        view.layoutParams = avatarLayoutParams()
        addView(view)
    }

    /** Too many images for the row: none is shown. */
    fun clearAvatars() {
        removeAllViews()
        avatarCount = 0
    }

    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
