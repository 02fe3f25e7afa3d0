package common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.TextViewCompat
import o.PlayerController

/** The feed's video view: the app's player view. */
typealias VideoPlayerView = lib.PlayerView

/** A feed item that plays its video while it is on screen. */
interface PlayableItem {
    fun start()
    fun stop()
    fun isPlayable(): Boolean
    fun isStopped(): Boolean
}

/** The one player the feed's inline videos share. */
class VideoRepository private constructor(context: Context) {
    val controller = PlayerController(context)

    companion object {
        private var instance: VideoRepository? = null

        @JvmStatic
        fun getInstance(): VideoRepository? =
            instance ?: VideoRepository(MainApplication.instance).also { instance = it }
    }
}

/** A video's path made a full URL: a relative path is read against the event's node. */
object VideoUrlResolver {
    @JvmStatic
    fun resolve(url: String): String {
        if (url.contains("://")) return url
        val node = if (ApiClient.shared.hasEvent()) ApiClient.shared.event.nodeUrl ?: "" else ""
        return node.trimEnd('/') + "/" + url.trimStart('/')
    }
}

/** A drawable drawn into a bitmap (core-ktx); none for no drawable. */
object DrawableUtils {
    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? = drawable?.toBitmap()
}

/** Lines between and ripples on the feed's rows. */
object LayoutUtils {
    /** Adds a one-pixel line in [color] to [container]. */
    @JvmStatic
    fun addSeparator(container: ViewGroup, color: String) {
        val line = View(container.context)
        line.setBackgroundColor(Color.parseColor(color))
        line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        container.addView(line)
    }

    @JvmStatic
    fun setSelectableBackground(view: View) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.setBackgroundResource(value.resourceId)
    }
}

object TextAppearanceHelper {
    @JvmStatic
    fun setTextAppearance(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)
}

/** A frame with a coloured outline. */
class StrokedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var strokeColor: ColorStateList? = null
        set(value) {
            field = value
            background = android.graphics.drawable.GradientDrawable().apply {
                setStroke(2, value ?: ColorStateList.valueOf(Color.TRANSPARENT))
            }
        }
}

/** The view helpers under the name the feed uses: [o.ViewUtils]. */
typealias ViewUtils = o.ViewUtils
