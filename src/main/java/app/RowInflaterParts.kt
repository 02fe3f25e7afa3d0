package app

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The pull-to-refresh control a body row's refresh ends. */
typealias RefreshController = androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The initials of a name, as a person or message row shows them when there is no photo: "Ada Lovelace" gives "AL". */
object Initials {
    @JvmStatic
    fun of(name: String?): String =
        name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.first().uppercase() }
}

/** The placeholder a row's avatar shows without a photo: its initials on a grey disc. */
class AvatarPlaceholders private constructor() {
    object Factory {
        @JvmStatic
        fun create(initials: String): Drawable = InitialsDrawable(initials)
    }

    private class InitialsDrawable(private val initials: String) : Drawable() {
        private val disc = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }

        override fun draw(canvas: Canvas) {
            val r = bounds
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), minOf(r.width(), r.height()) / 2f, disc)
            text.textSize = r.height() * 0.4f
            canvas.drawText(initials, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun setAlpha(alpha: Int) { disc.alpha = alpha; text.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { disc.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

/** The dot a message row shows while its message is unread: a filled blue circle. */
class UnreadDotDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x21, 0x96, 0xF3) }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), minOf(bounds.width(), bounds.height()) / 2f, paint)
    }

    override fun getIntrinsicWidth(): Int = 24
    override fun getIntrinsicHeight(): Int = 24
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The app-wide state a sync row shows: whether the event's data is syncing now. */
class AppContainer private constructor() {
    private val syncing = MutableLiveData(false)

    fun syncingState(): LiveData<Boolean> = syncing


    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun getInstance(): AppContainer = instance

        /** The app's translations, the video call's speaker tracker and the app's main scope (the speaker view's). */
        @JvmStatic
        fun strings(): Strings = o.TranslationManager.instance

        @JvmStatic
        fun speakerTracker(): SpeakerTracker = VideoCallCoordinatorHolder.getCoordinator()

        val scope get() = common.ServiceLocator.applicationScope
    }
}
